/*
 * An AlertDialog with a title, a message and an OK button that only closes it; the dismiss
 * listener does the bookkeeping.
 */
package com.BrivoLin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mivalor.R;

/**
 * Tells what is new in this version. Closing it stores this build's version code as the previous
 * one, so Home shows it once per version.
 */
public class WhatsNewsDialog extends AlertDialog {

    public WhatsNewsDialog(final Context context) {
        super(context);
        setTitle(R.string.whats_new);
        setMessage(context.getString(R.string.whats_new_detail));
        // A null listener still closes the dialog on click, which fires the dismiss listener
        // below.
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (OnClickListener) null);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on any dismissal, whether by OK, back or an outside touch, and stores the
                // code as a string; HomeTest expects "1".
                PreferenceData.setPreviousAppVesionCode(context, String.valueOf(Global.getVersionCode(context)));
            }
        });
    }
}

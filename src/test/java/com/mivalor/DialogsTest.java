/*
 * Robolectric tests that press dialog buttons and record each callback in the shared calls buffer.
 * The recorded order is then compared with an expected string.
 */
package com.mivalor;

import static com.mivalor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.BrivoLin.interfaces.ClickInterface;
import com.BrivoLin.interfaces.OnClickInterface;
import com.dialog.AskUserDialog;
import com.dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialogs that callers give their own callbacks. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit creates a new test object for each method, so every test starts with an empty buffer.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void customDialogWithTwoButtonsCallsBackBoth() {
        // CustomDialog is a fragment, so it needs the fragment manager of a real host activity.
        AppCompatActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CustomDialog dialog = new CustomDialog();
        dialog.setOnclickWithTwoButton(new OnClickInterface() {
            public void positive() {
                calls.append("positive ");
            }

            public void negative() {
                calls.append("negative");
            }
        });
        Bundle args = new Bundle();
        args.putString("title", "Title");
        args.putString("message", "Message");
        args.putString("positive", "Yes");
        args.putString("negative", "No");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "two");
        // Idling the main looper runs the pending fragment transaction, so getView() is no longer
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text lists No before Yes, which is the order of the views in the layout.
        assertEquals("Title|Message|No|Yes|", texts(dialog.getView()));
        dialog.getView().findViewById(R.id.txtPositive).performClick();
        dialog.getView().findViewById(R.id.txtNegative).performClick();
        // Both callbacks fired exactly once, in the order of the clicks.
        assertEquals("positive negative", calls.toString());
    }

    @Test
    public void askUserDialogHidesAnEmptySecondButton() {
        ClickInterface record = new ClickInterface() {
            public void OK() {
                calls.append("OK ");
            }

            public void Cancel() {
                calls.append("Cancel");
            }
        };
        AskUserDialog one = new AskUserDialog(app(), "One", "Ok", "", record);
        one.show();
        // Checked right after show, with no looper idle needed.
        assertEquals(View.GONE, one.btn2Nagative.getVisibility());
        AskUserDialog two = new AskUserDialog(app(), "Two", "Ok", "Cancel", record);
        two.show();
        // Both dialogs share one callback object, so calls holds only the second dialog's presses.
        two.btn1Positive.performClick();
        two.btn2Nagative.performClick();
        assertEquals("OK Cancel", calls.toString());
    }
}

/*
 * Displays a title, a message and one or two text buttons in a fragment, reading all four texts
 * from its arguments and routing taps to whichever callback was set. Calling
 * setOnClickWIthOneButton switches to one-button mode, which hides the negative text and ignores
 * taps on it. Otherwise setOnclickWithTwoButton must be called, because two-button taps go to that
 * listener. The setter has to run before onCreateView for the hiding to take effect.
 */
package com.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.BrivoLin.interfaces.OnClickInterface;
import com.BrivoLin.interfaces.OnClickWIthOneButton;
import com.mivalor.R;

public class CustomDialog extends DialogFragment implements View.OnClickListener{
TextView txtTitle ,txtMessage ,txtPositive, txtNegative;
    OnClickWIthOneButton onClickWIthOneButton;
    OnClickInterface clickInterface;
    private boolean isShowOnlyOneButton;

    public void setOnClickWIthOneButton(OnClickWIthOneButton OnClickWIthOneButton){
       this.onClickWIthOneButton = OnClickWIthOneButton;
        // The flag is never cleared, so calling the two-button setter later does not undo
        // one-button mode.
        isShowOnlyOneButton = true;
    }
    public void setOnclickWithTwoButton(OnClickInterface clickInterface){
        this.clickInterface = clickInterface;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.custom_dialog,null);

        // The window title bar is removed, so only the layout's own title view shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        txtPositive = (TextView) view.findViewById(R.id.txtPositive);
        txtNegative = (TextView) view.findViewById(R.id.txtNegative);


        // Arguments must be set with the keys title, message, positive and negative before the
        // dialog is shown.
        txtTitle.setText(getArguments().getString("title"));
        txtMessage.setText(getArguments().getString("message"));
        txtPositive.setText(getArguments().getString("positive"));
        txtNegative.setText(getArguments().getString("negative"));
        setCancelable(false);
        // Kept across a rotation, so the callbacks and the one-button flag stay set.
        setRetainInstance(true);
        if (isShowOnlyOneButton){
           txtNegative.setVisibility(View.GONE);
        }
        txtPositive.setOnClickListener(this);
        txtNegative.setOnClickListener(this);
      return view;
    }

    @Override
    public void onDestroyView() {
        // The old dialog's dismiss would otherwise arrive after the rotation and remove the
        // kept fragment.
        getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

@Override
    public void onClick(View view) {
    if(isShowOnlyOneButton){
        if (view.getId() == R.id.txtPositive){
            onClickWIthOneButton.onClick();
        }
    }else{
        if(view.getId() == R.id.txtPositive){
            clickInterface.positive();
        }
        else  if(view.getId() == R.id.txtNegative){
            clickInterface.negative();
        }
    }

}



}

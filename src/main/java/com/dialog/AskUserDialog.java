/*
 * Shows a non-cancelable message dialog with up to two buttons and reports which one was pressed
 * through ClickInterface. The constructor only stores the texts and the callback, and onCreate
 * builds the views from them. Clicks do not dismiss the dialog here, so the callback decides
 * whether to close it.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.BrivoLin.interfaces.ClickInterface;
import com.mivalor.R;

public class AskUserDialog extends Dialog implements View.OnClickListener {

    public Button btn1Positive, btn2Nagative;
    private TextView txtMsg;
    String btn1Name, btn2Name, txtmsgtext;
    private Context context;
    private ClickInterface clickInterface;

    public AskUserDialog(@NonNull Context context, String txtMsg, String btn1Name, String btn2Name, ClickInterface clickInterface) {
        super(context);
        this.btn1Name = btn1Name;
        this.btn2Name = btn2Name;
        this.txtmsgtext = txtMsg;
        this.context = context;
        this.clickInterface = clickInterface;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.askuserdilaog);
        // Back presses and outside touches are both disabled, so the user has to answer with a
        // button.
        setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setTitle(context.getResources().getString(R.string.app_name));
        txtMsg = (TextView) findViewById(R.id.txt_msg);

        btn1Positive = (Button) findViewById(R.id.btn_positive);
        btn2Nagative = (Button) findViewById(R.id.btn_nagative);
        btn1Positive.setOnClickListener(this);
        btn2Nagative.setOnClickListener(this);

        txtMsg.setText(txtmsgtext);
        btn1Positive.setText(btn1Name);
        btn2Nagative.setText(btn2Name);
        // An empty second label gives a single-button dialog.
        if (btn2Name.isEmpty()){
            btn2Nagative.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The two checks are separate, and a click matches at most one of the buttons.
        if (v == btn1Positive) {
            clickInterface.OK();
        }
        if (v == btn2Nagative) {
            clickInterface.Cancel();
        }
    }
}

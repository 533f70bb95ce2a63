/*
 * Fires once per press of the dialog's single button.
 */
package com.BrivoLin.interfaces;

/**
 * Callback of CustomDialog in its one-button mode.
 */
public interface OnClickWIthOneButton {
    void onClick();
}

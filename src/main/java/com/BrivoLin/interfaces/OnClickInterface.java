/*
 * Set through setOnclickWithTwoButton; each button fires only its own callback.
 */
package com.BrivoLin.interfaces;

/**
 * Callbacks of CustomDialog in its two-button mode.
 */
public interface OnClickInterface {
    void positive();

    void negative();
}

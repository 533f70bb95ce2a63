/*
 * Each implementation decides for itself whether pressing a button dismisses the dialog.
 */
package com.BrivoLin.interfaces;

/**
 * Callbacks of AskUserDialog: OK for the first button, Cancel for the second.
 */
public interface ClickInterface {
    void OK();

    void Cancel();
}

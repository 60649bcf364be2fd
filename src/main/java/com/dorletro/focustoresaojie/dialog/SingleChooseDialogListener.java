/*
 * Callback for a single-choice dialog: the tapped item's position, or cancel.
 */
package com.dorletro.focustoresaojie.dialog;

public interface SingleChooseDialogListener {
    void onItemClick(int position);
    void onCancelClick();
}

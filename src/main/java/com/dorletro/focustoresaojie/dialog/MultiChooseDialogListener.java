/*
 * Callback for a multiple-choice dialog: confirm with the chosen positions, or cancel.
 */
package com.dorletro.focustoresaojie.dialog;

import java.util.List;

public interface MultiChooseDialogListener {
    void onPositiveClick(List<Integer> selectedPositionList);
    void onNegativeClick();
}

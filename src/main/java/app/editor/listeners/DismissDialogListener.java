/*
 * Negative-button handler of the add-text dialog that only dismisses the dialog and keeps no
 * state.
 */
package app.editor.listeners;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(AddTextClickListener addTextClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

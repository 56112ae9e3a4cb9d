/*
 * Handles the add-text button of the preview screen: it marks the text tool as selected, then
 * opens a dialog built around a text field inflated from a layout. Cancelling only closes the
 * dialog.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.PreviewActivity;

public class AddTextClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public AddTextClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreviewActivity.setSelectedTool(activity, "styletextview");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Enter text");
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_alertdialog, null);
        EditText editText = dialogView.findViewById(R.id.editText);
        builder.setNegativeButton("No", new DismissDialogListener(this));
        // The EditText itself is handed over, not its text, because nothing has been typed yet
        // when the dialog is built; AddTextConfirmListener reads it on confirm.
        builder.setPositiveButton("Yes", new AddTextConfirmListener(this, editText));
        builder.setView(dialogView);
        builder.create().show();
    }
}

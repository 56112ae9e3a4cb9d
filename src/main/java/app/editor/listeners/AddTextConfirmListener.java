/*
 * Runs when the add-text dialog is confirmed: it closes the dialog, adds the typed text to the
 * preview in white with the first font of the activity's list, then opens a bottom sheet with text
 * options that the activity wires up.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.PreviewActivity;

public class AddTextConfirmListener implements DialogInterface.OnClickListener {
    public final AddTextClickListener owner;
    public final EditText textInput;

    public AddTextConfirmListener(AddTextClickListener owner, EditText editText) {
        this.owner = owner;
        this.textInput = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The font is reset to entry 0 before adding, so each new text starts with that font
        // whatever was picked earlier.
        PreviewActivity.setSelectedFont(owner.activity, PreviewActivity.getFonts(owner.activity)[0]);
        PreviewActivity.addText(owner.activity, textInput.getText().toString(), Color.WHITE, PreviewActivity.getSelectedFont(owner.activity), 1);
        View sheetView = owner.activity.getLayoutInflater().inflate(R.layout.add_text, null);
        PreviewActivity.setupTextOptions(owner.activity, sheetView);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(owner.activity);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }
}

package app.editor.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.PreviewActivity;

public class AddTextClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public AddTextClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text tool is marked as selected before the dialog opens, and stays selected even if
        // the user then picks No.
        PreviewActivity.setSelectedTool(activity, "styletextview");
        b.a.a.l.a_2 builder = new b.a.a.l.a_2(activity);
        // Dialog title. The inflated layout must contain R.id.editText, which the Yes handler
        // reads.
        builder.a.f = "Enter text";
        View inflate = activity.getLayoutInflater().inflate(R.layout.custom_alertdialog, null);
        EditText editText = (EditText)inflate.findViewById(R.id.editText);
        DismissDialogListener dismissDialogListener = new DismissDialogListener(this);
        AlertController.a_2 params = builder.a;
        params.l = "No";
        params.n = dismissDialogListener;
        AddTextConfirmListener addTextConfirmListener = new AddTextConfirmListener(this, editText);
        params.i = "Yes";
        params.k = addTextConfirmListener;
        params.z = inflate;
        params.y = 0;
        params.E = false;
        builder.a().show();
    }
}

/*
 * Opens a yes/no dialog asking whether to delete the video at one list position. The yes button
 * hands off to DeleteConfirmListener, which reads the adapter and position back from this object.
 * The no button only cancels the dialog.
 */
package app.gallery.adapters;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalvomex.video.editor.R;

import app.common.LogMessageBuilder;

public class DeleteClickListener implements View.OnClickListener{
    public final PublishedVideoAdapter adapter;
    /**
     * Position captured when the row was bound. A successful deletion calls notifyDataSetChanged,
     * so rows are rebound and get new listeners holding their current positions.
     */
    public final int position;

    public DeleteClickListener(PublishedVideoAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle("Delete Video !");
        String message = LogMessageBuilder.begin("Are you sure to delete ")
                .append(adapter.videos.get(position).title)
                .append(" ?").toString();
        builder.setMessage(message);

        DialogInterface.OnClickListener deleteListener = new DeleteConfirmListener(this);
        builder.setPositiveButton(builder.getContext().getText(android.R.string.yes), deleteListener);
        DialogInterface.OnClickListener cancelListener = new CancelDeleteListener(this);
        builder.setNegativeButton(builder.getContext().getText(android.R.string.no), cancelListener);
        AlertDialog alert = builder.create();
        alert.show();
        // getButton returns the buttons only after show(), so the text colour is set here rather
        // than on the builder.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(adapter.activity.getResources().getColor(R.color.black));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(adapter.activity.getResources().getColor(R.color.black));
    }
}

/*
 * Finishes the song edit activity when any button of its dialog is pressed, since the which
 * argument is not checked.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class SongEditFinishClickListener implements DialogInterface.OnClickListener {
    public final SongEditActivity activity;

    public SongEditFinishClickListener(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

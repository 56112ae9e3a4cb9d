/*
 * When its dialog is cancelled, clears the activity's keep-going flag. SongReadProgressCallback
 * then returns false, and SongDecodeThread finishes the activity.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class SongEditCancelListener implements DialogInterface.OnCancelListener {
    public final SongEditActivity activity;

    public SongEditCancelListener(SongEditActivity context) {
        this.activity = context;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        SongEditActivity.setLoadingKeepGoing(activity, false);

    }
}

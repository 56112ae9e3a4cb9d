/*
 * Decodes the chosen song on a background thread with AudioAnalyzer.create, reporting progress
 * through the given callback. Outcomes that need the UI are posted to the activity's handler. A
 * null sound file means the file could not be read: the message then names the file's extension,
 * or says it has none. If the cancel listener has cleared the keep-going flag, the activity
 * finishes; otherwise finishOpeningSoundFile is posted. Any exception dismisses the dialog and
 * posts a read error.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.SongEditActivity;
import app.editor.audio.AudioAnalyzer;

public class SongDecodeThread extends Thread {
    public final SongEditActivity activity;
    public final AudioAnalyzer.ProgressCallback callback;

    public SongDecodeThread(SongEditActivity songEditActivity, AudioAnalyzer.ProgressCallback callback) {
        this.activity = songEditActivity;
        this.callback = callback;
    }

    @Override
    public void run() {
        String message;
        try {
            SongEditActivity.setSoundFile(activity, AudioAnalyzer.create(SongEditActivity.getFile(activity).getAbsolutePath(), callback));
            if (SongEditActivity.getSoundFile(activity) == null) {
                SongEditActivity.getProgressDialog(activity).dismiss();
                // Example: "Song.MP3" lowercases and splits into "song" and "mp3", so the message
                // ends in "mp3". "song." yields one piece and the no-extension message.
                String[] split = SongEditActivity.getFile(activity).getName().toLowerCase().split("\\.");
                if (split.length < 2) {
                    message = activity.getResources().getString(R.string.no_extension_error);
                } else {
                    message = activity.getResources().getString(R.string.bad_extension_error) + " " + split[split.length - 1];
                }
                SongEditActivity.getHandler(activity).post(new UnsupportedExtensionRunnable(this, message));
                return;
            }
            SongEditActivity.getProgressDialog(activity).dismiss();
            if (!SongEditActivity.isLoadingKeepGoing(this.activity)) {
                this.activity.finish();
            } else {
                SongEditActivity.getHandler(activity).post(new PlaybackFinishRunnable());
            }
        } catch (Exception e) {
            SongEditActivity.getProgressDialog(activity).dismiss();
            e.printStackTrace();
            SongEditActivity.getHandler(activity).post(new SongReadErrorRunnable(this, e));
        }
    }

    class PlaybackFinishRunnable implements Runnable {
        public PlaybackFinishRunnable() {
        }

        @Override
        public void run() {
            SongEditActivity.finishOpeningSoundFile(activity);
        }
    }
}

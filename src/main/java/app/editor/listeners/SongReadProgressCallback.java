/*
 * Updates the progress dialog only when more than 100 ms have passed since the last update. It
 * returns the activity's keep-going flag on every call, which tells the decoder whether to
 * continue.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.SongEditActivity;
import app.editor.audio.AudioAnalyzer;

public class SongReadProgressCallback implements AudioAnalyzer.ProgressCallback {
    public final SongEditActivity activity;

    public SongReadProgressCallback(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProgress(double fractionComplete) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - SongEditActivity.getLoadingLastUpdateTime(this.activity) > 100L) {
            // Example: with a dialog max of 100, fraction 0.42 sets progress 42; the int cast
            // truncates, so 0.429 also gives 42.
            SongEditActivity.getProgressDialog(this.activity).setProgress((int) (SongEditActivity.getProgressDialog(this.activity).getMax() * fractionComplete));
            SongEditActivity.setLoadingLastUpdateTime(this.activity, currentTimeMillis);
        }

        return SongEditActivity.isLoadingKeepGoing(this.activity);
    }
}

/*
 * When run, marks the end marker visible in the song edit activity and sets its alpha to 255,
 * which is fully opaque.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class SongControlsRevealRunnable implements Runnable {
    public final SongEditActivity activity;

    public SongControlsRevealRunnable(SongEditActivity songEditActivity) {
        this.activity = songEditActivity;
    }
    @Override
    public void run() {
        SongEditActivity.setEndVisible(activity, true);
        SongEditActivity.getEndMarker(activity).setAlpha(255);
    }
}

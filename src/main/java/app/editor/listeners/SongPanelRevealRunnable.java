/*
 * When run, marks the start marker visible in the song edit activity and sets its alpha to 255,
 * which is fully opaque.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class SongPanelRevealRunnable implements Runnable {
    public final SongEditActivity activity;

    public SongPanelRevealRunnable(SongEditActivity songEditActivity) {
        activity = songEditActivity;
    }

    @Override
    public void run() {
        SongEditActivity.setStartVisible(activity, true);
        SongEditActivity.getStartMarker(activity).setAlpha(255);
    }
}

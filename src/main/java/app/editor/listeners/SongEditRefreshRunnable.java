/*
 * Wraps SongEditActivity.updateDisplay in a Runnable so the redraw can be posted to a handler
 * instead of run inline.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class SongEditRefreshRunnable implements Runnable {
    public final SongEditActivity activity;

    public SongEditRefreshRunnable(SongEditActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        SongEditActivity.updateDisplay(activity);
    }
}

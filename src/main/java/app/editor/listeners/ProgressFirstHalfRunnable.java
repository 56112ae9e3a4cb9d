/*
 * Maps progress p to p * 25 / 100 and animates to that value, so 60 animates to 15 and 100 to 25,
 * where the second stage starts.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.ProgressActivity;

public class ProgressFirstHalfRunnable implements Runnable {
    public final ProgressActivity owner;
    public final float progress;

    public ProgressFirstHalfRunnable(ProgressActivity owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        ProgressActivity.animateTo(owner, this.progress * 25f / 100f);
    }
}

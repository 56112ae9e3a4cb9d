/*
 * Maps progress p to p * 75 / 100 + 25 and animates to that value, so 0 gives 25, 60 gives 70 and
 * 100 gives 100.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.ProgressActivity;

public class ProgressSecondHalfRunnable implements Runnable {
    public final ProgressActivity owner;
    public final float progress;

    public ProgressSecondHalfRunnable(ProgressActivity owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        ProgressActivity.animateTo(owner, this.progress * 75f / 100f + 25f);
    }
}

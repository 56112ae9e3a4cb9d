/*
 * Carries a write failure from SongWriteThread to the handler. When run, it passes "WriteError",
 * the chosen message and the exception to showError; the exception is null for a full disk.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class SongWriteErrorRunnable implements Runnable {
    public final SongWriteThread owner;
    public final CharSequence errorMessage;
    public final Exception ex;

    public SongWriteErrorRunnable(SongWriteThread owner, CharSequence message, Exception ex) {
        this.owner = owner;
        this.errorMessage = message;
        this.ex = ex;
    }

    @Override
    public void run() {
        SongEditActivity.showError(owner.activity, "WriteError", errorMessage, ex);
    }
}

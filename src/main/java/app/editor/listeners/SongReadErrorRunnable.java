/*
 * Carries a decoding exception from SongDecodeThread to the handler. When run, it passes
 * "ReadError", the read_error string and that exception to showError.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.SongEditActivity;

public class SongReadErrorRunnable implements Runnable {
    public final SongDecodeThread loader;
    public final Exception ex;

    public SongReadErrorRunnable(SongDecodeThread loader, Exception ex) {
        this.loader = loader;
        this.ex = ex;
    }

    @Override
    public void run() {
        SongEditActivity.showError(this.loader.activity, "ReadError", this.loader.activity.getResources().getText(R.string.read_error), this.ex);
    }
}

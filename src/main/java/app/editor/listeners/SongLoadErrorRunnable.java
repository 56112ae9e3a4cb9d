/*
 * Carries an IOException from SongLoadThread to the activity's handler. When run, it passes
 * "ReadError", the read_error string and that exception to showError.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.SongEditActivity;

import java.io.IOException;

public class SongLoadErrorRunnable implements Runnable {
    public final SongLoadThread owner;
    public final IOException ex;

    public SongLoadErrorRunnable(SongLoadThread owner, IOException ex) {
        this.owner = owner;
        this.ex = ex;
    }

    @Override
    public void run() {
        SongEditActivity.showError(owner.activity, "ReadError", this.owner.activity.getResources().getText(R.string.read_error), ex);
    }
}

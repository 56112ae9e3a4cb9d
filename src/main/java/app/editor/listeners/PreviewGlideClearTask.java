package app.editor.listeners;

import com.jalvomex.video.editor.activities.PreviewActivity;

/**
 * Wraps a single call on the activity so it can be passed as a Runnable.
 */
public class PreviewGlideClearTask implements Runnable {
    public final PreviewActivity activity;

    public PreviewGlideClearTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        c.b.a.c_2.b(activity).a();
    }
}

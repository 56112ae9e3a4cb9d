/*
 * Frees Glide's in-memory image cache using the preview activity as context.
 */
package app.editor.listeners;

import com.bumptech.glide.Glide;
import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewGlideClearTask implements Runnable {
    public final PreviewActivity activity;

    public PreviewGlideClearTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Glide requires clearMemory on the main thread, so this task has to run there.
        Glide.get(activity).clearMemory();
    }
}

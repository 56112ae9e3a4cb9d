/*
 * UI-thread step posted by PreviewSetupTask: it resets the preview through the activity, then
 * restarts the activity's preview controller.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewUpdateTask implements Runnable {
    public final PreviewSetupTask owner;

    public PreviewUpdateTask(PreviewSetupTask previewSetupTask) {
        this.owner = previewSetupTask;
    }

    @Override
    public void run() {
        PreviewActivity.resetPreview(owner.activity);
        PreviewActivity.getPreviewController(owner.activity).restart();
    }
}

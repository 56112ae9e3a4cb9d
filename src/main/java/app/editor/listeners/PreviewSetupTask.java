/*
 * Makes sure the image folder exists, then posts PreviewUpdateTask to the UI thread to reset and
 * restart the preview.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.PreviewActivity;

import app.video.util.FileUtils;

public class PreviewSetupTask implements Runnable {
    public final PreviewActivity activity;

    public PreviewSetupTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A failure to create the folder is only printed; the UI update is posted either way.
        try {
            FileUtils.imageFolder.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new PreviewUpdateTask(this));
    }
}

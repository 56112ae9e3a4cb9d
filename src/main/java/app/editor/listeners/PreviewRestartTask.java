/*
 * Restarts frame creation for the preview: it clears the stop flag and the created images, lifts
 * the image limit and starts ImageCreatorService with the selected theme's name.
 */
package app.editor.listeners;

import android.content.Intent;

import com.jalvomex.video.editor.activities.PreviewActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.service.ImageCreatorService;

public class PreviewRestartTask implements Runnable {
    public final PreviewActivity activity;

    public PreviewRestartTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared before the service starts; PreviewExitListener sets it true on exit.
        MyApplication.creationStopped = false;
        PreviewActivity.getMyApplication(activity).createdImages.clear();
        // Integer.MAX_VALUE works as no practical cap.
        PreviewActivity.getMyApplication(activity).imageLimit = Integer.MAX_VALUE;
        Intent intent = new Intent(activity.getApplicationContext(), ImageCreatorService.class);
        intent.putExtra("selected_theme", PreviewActivity.getMyApplication(activity).getSelectedThemeName());
        activity.startService(intent);
    }
}

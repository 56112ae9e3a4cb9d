/*
 * Confirms leaving the preview: it empties the application's list of created images, sets the
 * static creationStopped flag that PreviewRestartTask clears before starting the creator service
 * again, cancels notification 1001 and opens the home screen.
 */
package app.editor.listeners;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalvomex.video.editor.activities.HomeScreen;
import com.jalvomex.video.editor.activities.PreviewActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

public class PreviewExitListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    public PreviewExitListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PreviewActivity.getMyApplication(activity).createdImages.clear();
        MyApplication.creationStopped = true;
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
        Intent intent = new Intent(activity, HomeScreen.class);
        // Clearing the task removes the preview and the screens under it, so back from the home
        // screen does not lead into the preview.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}

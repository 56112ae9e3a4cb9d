/*
 * Runnable that moves from the loading activity to VideoPlayActivity for one finished video, then
 * calls the activity router.
 */
package app.editor.listeners;

import android.content.Intent;

import com.jalvomex.video.editor.activities.LoadingActivity;
import com.jalvomex.video.editor.activities.VideoPlayActivity;

import com.jalvomex.video.editor.ads.ActivityRouter;

/**
 * Replaces the loading screen with the player and passes the video's path along as EXTRA_TEXT.
 */
public class LoadingToVideoPlayTask implements Runnable {
    public final LoadingActivity activity;
    public final String videoPath;

    public LoadingToVideoPlayTask(LoadingActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        // NEW_TASK with CLEAR_TASK drops the old task's activities, so back from the player does
        // not return to the loading screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, videoPath);
        activity.startActivity(intent);
        // The router call comes after finish() and still uses this activity as its context.
        activity.finish();
        ActivityRouter.getInstance(activity).navigate(1);
    }
}

/*
 * Sends a click on the player's back control to the activity's onBackPressed, so it acts like the
 * system back button.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.VideoPlayActivity;

public class VideoPlayBackListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoPlayBackListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

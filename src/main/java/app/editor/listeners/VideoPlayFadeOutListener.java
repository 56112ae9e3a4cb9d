/*
 * Keeps the player's controls visible while a fade-out animation runs and hides them once it ends.
 */
package app.editor.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.jalvomex.video.editor.activities.VideoPlayActivity;

public class VideoPlayFadeOutListener implements Animation.AnimationListener {
    public final VideoPlayActivity activity;

    public VideoPlayFadeOutListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * INVISIBLE rather than GONE keeps the layout's space, so the views around it keep their
     * positions.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        VideoPlayActivity.getControlsLayout(activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Setting VISIBLE at the start lets the fade be seen even if the controls were hidden before.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        VideoPlayActivity.getControlsLayout(activity).setVisibility(View.VISIBLE);
    }
}

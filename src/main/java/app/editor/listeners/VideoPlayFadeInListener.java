/*
 * Makes the player's controls layout visible as soon as a fade-in animation starts, so the fade
 * can be seen. Nothing hides it again at the end, and repeats are ignored.
 */
package app.editor.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.jalvomex.video.editor.activities.VideoPlayActivity;

public class VideoPlayFadeInListener implements Animation.AnimationListener {
    public final VideoPlayActivity activity;

    public VideoPlayFadeInListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        VideoPlayActivity.getControlsLayout(activity).setVisibility(View.VISIBLE);
    }
}

/*
 * Ties the preview overlay's visibility to an animation, so the overlay shows only while the
 * animation runs. It becomes visible when the animation starts and invisible when it ends; being
 * invisible rather than gone, it still takes its layout space. Repeats change nothing.
 */
package app.editor.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class VisibilityAnimationListener implements Animation.AnimationListener {
    public final PreviewActivity.OverlayAnimator animator;

    public VisibilityAnimationListener(PreviewActivity.OverlayAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PreviewActivity.getOverlayView(animator.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PreviewActivity.getOverlayView(animator.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

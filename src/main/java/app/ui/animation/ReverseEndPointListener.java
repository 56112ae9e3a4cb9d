/*
 * Moves the end of the seg3 line to the animator's current X and Y on each frame and reports the
 * frame; the reverse run drives it from point 3 to point 2 in the first 450 ms, ahead of the
 * start.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class ReverseEndPointListener implements ValueAnimator.AnimatorUpdateListener {

    public final CheckmarkAnimator checkmark;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public ReverseEndPointListener(CheckmarkAnimator checkmark, CheckmarkAnimator.CheckmarkStepListener callback) {
        this.checkmark = checkmark;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        checkmark.seg3EndX = (float) animator.getAnimatedValue("X");
        checkmark.seg3EndY= (float) animator.getAnimatedValue("Y");
        callback.onFrameUpdated();
    }
}

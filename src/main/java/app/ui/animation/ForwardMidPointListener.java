/*
 * Moves the start of the seg3 line to the animator's current X and Y on each frame and reports the
 * frame. In the forward run it trails the end, going from point 2 to point 3 between 675 and 1108
 * ms, which shrinks the line to a point.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class ForwardMidPointListener implements ValueAnimator.AnimatorUpdateListener {
    public final CheckmarkAnimator checkmark;

    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public ForwardMidPointListener(CheckmarkAnimator checkmark, CheckmarkAnimator.CheckmarkStepListener callback) {
        this.checkmark = checkmark;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        checkmark.seg3StartX = (float) animator.getAnimatedValue("X");
        checkmark.seg3StartY= (float) animator.getAnimatedValue("Y");
        callback.onFrameUpdated();
    }
}

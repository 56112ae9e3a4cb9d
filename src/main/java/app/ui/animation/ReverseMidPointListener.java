/*
 * Moves the start of the seg3 line to the animator's current X and Y on each frame and reports the
 * frame. In the reverse run it trails the end from point 3 to point 2 over 510 ms, leaving the
 * line collapsed at point 2.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class ReverseMidPointListener implements ValueAnimator.AnimatorUpdateListener {
    public final CheckmarkAnimator checkmark;

    public final CheckmarkAnimator.CheckmarkStepListener callback ;

    public ReverseMidPointListener(CheckmarkAnimator checkmark, CheckmarkAnimator.CheckmarkStepListener callback) {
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

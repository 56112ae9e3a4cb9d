/*
 * Moves the start of the seg2 line to the animator's current X and Y on each frame and reports the
 * frame. The reverse run drives it from point 2 to point 1 between 510 and 675 ms, behind the end
 * that ForwardSecondPointListener moves.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class ReverseSecondPointListener implements ValueAnimator.AnimatorUpdateListener{
    public final CheckmarkAnimator checkmark;

    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public ReverseSecondPointListener(CheckmarkAnimator checkmark, CheckmarkAnimator.CheckmarkStepListener callback) {
        this.checkmark = checkmark;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        checkmark.seg2StartX = (float) animator.getAnimatedValue("X");
        checkmark.seg2StartY= (float) animator.getAnimatedValue("Y");
        callback.onFrameUpdated();
    }
}

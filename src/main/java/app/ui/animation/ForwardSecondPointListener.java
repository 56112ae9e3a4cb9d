/*
 * Moves the end of the seg2 line to the animator's current X and Y on each frame and reports the
 * frame. The reverse run uses it to take that end from point 2 to point 1 between 450 and 593 ms.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class ForwardSecondPointListener implements ValueAnimator.AnimatorUpdateListener {
    public final CheckmarkAnimator checkmark;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public ForwardSecondPointListener(CheckmarkAnimator checkmark, CheckmarkAnimator.CheckmarkStepListener callback) {
        this.checkmark = checkmark;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        checkmark.seg2EndX = (float) animator.getAnimatedValue("X");
        checkmark.seg2EndY= (float) animator.getAnimatedValue("Y");
        callback.onFrameUpdated();
    }
}

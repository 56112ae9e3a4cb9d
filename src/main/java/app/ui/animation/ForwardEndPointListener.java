/*
 * Moves the end of the seg3 line to the animator's current X and Y on each frame; the forward run
 * drives it from point 2 to point 3 between 593 and 1103 ms.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class ForwardEndPointListener implements ValueAnimator.AnimatorUpdateListener {
    public final CheckmarkAnimator checkmark;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public ForwardEndPointListener(CheckmarkAnimator checkmark, CheckmarkAnimator.CheckmarkStepListener callback) {
        this.checkmark = checkmark;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        checkmark.seg3EndX = (float) animator.getAnimatedValue("X");
        checkmark.seg3EndY= (float) animator.getAnimatedValue("Y");
        // Called only after both fields are written, so anything that reads them from this
        // callback sees a consistent point.
        callback.onFrameUpdated();
    }
}

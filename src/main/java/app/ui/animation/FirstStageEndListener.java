/*
 * Reports point 1 (xStage1, yStage1) as the settled end point when its animator ends: at 510 ms in
 * the forward run and at 675 ms in the reverse run.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FirstStageEndListener extends AnimatorListenerAdapter {

    public final CheckmarkAnimator checkmark;
    public final CheckmarkAnimator.CheckmarkStepListener callback;


    public FirstStageEndListener(CheckmarkAnimator checkmark, CheckmarkAnimator.CheckmarkStepListener callback) {
        this.checkmark = checkmark;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The coordinates are read when the event fires, not when the listener was built.
        callback.onEndPointSettled(checkmark.xStage1,checkmark.yStage1);
    }
}

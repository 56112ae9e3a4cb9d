/*
 * Reports point 2 (xStage2, yStage2) as the settled start point when its animator ends: at 675 ms
 * in the forward run, where it follows seg4, and at 510 ms in the reverse run, where it follows
 * seg6.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SecondStageEndListener extends AnimatorListenerAdapter {
    public final CheckmarkAnimator checkmark;

    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public SecondStageEndListener(CheckmarkAnimator checkmark, CheckmarkAnimator.CheckmarkStepListener callback) {
        this.checkmark = checkmark;
        this.callback = callback;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        callback.onStartPointSettled(checkmark.xStage2,checkmark.yStage2);

    }
}

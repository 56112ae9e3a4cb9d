/*
 * Reports the end of a checkmark run when its animator ends; both runs attach it to their last
 * trailing animator, which ends at 1108 ms.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FinalEndListener extends AnimatorListenerAdapter {
    public final CheckmarkAnimator.CheckmarkStepListener callback ;

    public FinalEndListener(CheckmarkAnimator checkmark, CheckmarkAnimator.CheckmarkStepListener callback) {
        this.callback = callback;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled run still reports
        // finished.
        super.onAnimationEnd(animation);
        callback.onAnimationFinished();
    }
}

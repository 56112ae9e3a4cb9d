/*
 * Relays the end of an animator to the step listener's onAnimationFinished; the runnables attach
 * it to the animator that finishes last, so it marks the end of a whole run.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter{
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public AnimationEndListener(CheckmarkAnimator anim, CheckmarkAnimator.CheckmarkStepListener listener){
        this.callback = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation){
        super.onAnimationEnd(animation);
        this.callback.onAnimationFinished();
    }
}

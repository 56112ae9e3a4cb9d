/*
 * Sets the seg2 end point from the current "X" and "Y" animated values on each frame and reports
 * the frame to the step listener; both property names must exist on the animator.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class RightUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final CheckmarkAnimator target;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public RightUpdateListener(CheckmarkAnimator anim, CheckmarkAnimator.CheckmarkStepListener listener){
        this.target = anim;
        this.callback = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim){
        target.seg2EndX = (Float)anim.getAnimatedValue("X");
        target.seg2EndY = (Float)anim.getAnimatedValue("Y");
        this.callback.onFrameUpdated();
    }
}

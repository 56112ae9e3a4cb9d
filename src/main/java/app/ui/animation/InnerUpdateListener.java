/*
 * Copies each frame's "X" and "Y" into the seg4 end point and reports the frame; the show run uses
 * it first, from stage 0 to 1 over 450 ms, and the hide run uses it last, from 593 ms.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class InnerUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final CheckmarkAnimator target;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public InnerUpdateListener(CheckmarkAnimator anim, CheckmarkAnimator.CheckmarkStepListener listener){
        this.target = anim;
        this.callback = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator vanim){
        this.target.seg4EndX = (Float)vanim.getAnimatedValue("X");
        this.target.seg4EndY = (Float)vanim.getAnimatedValue("Y");
        this.callback.onFrameUpdated();
    }
}

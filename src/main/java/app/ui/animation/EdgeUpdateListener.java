/*
 * Moves the seg5 start point to each frame's "X"/"Y" values, then reports the frame; both runs
 * start it at 510 ms, taking 165 ms between stages 1 and 2.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class EdgeUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final CheckmarkAnimator target;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public EdgeUpdateListener(CheckmarkAnimator anim, CheckmarkAnimator.CheckmarkStepListener listener){
        this.target = anim;
        this.callback = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator vanim){
        this.target.seg5StartX = (Float)vanim.getAnimatedValue("X");
        this.target.seg5StartY = (Float)vanim.getAnimatedValue("Y");
        this.callback.onFrameUpdated();
    }
}

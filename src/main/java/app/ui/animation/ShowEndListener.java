package app.ui.animation;

import android.animation.ValueAnimator;

/**
 * Moves the end of segment 6 to the animated X and Y values (show run's last stage, hide run's
 * first), then asks the listener for a redraw.
 */
public class ShowEndListener implements ValueAnimator.AnimatorUpdateListener{
    public final CheckmarkAnimator target;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public ShowEndListener(CheckmarkAnimator anim, CheckmarkAnimator.CheckmarkStepListener listener){
        this.target = anim;
        this.callback = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator vanim){
        this.target.seg6EndX = (Float)vanim.getAnimatedValue("X");
        this.target.seg6EndY = (Float)vanim.getAnimatedValue("Y");
        this.callback.onFrameUpdated();
    }
}

package app.ui.animation;

import android.animation.ValueAnimator;

/**
 * Moves the start of segment 6 to the animated X and Y values (show run's last stage, hide run's
 * first), then asks the listener for a redraw.
 */
public class ShowEndAltListener implements ValueAnimator.AnimatorUpdateListener{
    public final CheckmarkAnimator target;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public ShowEndAltListener(CheckmarkAnimator anim, CheckmarkAnimator.CheckmarkStepListener listener){
        this.target = anim;
        this.callback = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator vanim){
        this.target.seg6StartX = (Float)vanim.getAnimatedValue("X");
        this.target.seg6StartY = (Float)vanim.getAnimatedValue("Y");
        this.callback.onFrameUpdated();
    }
}

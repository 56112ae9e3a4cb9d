/*
 * Copies the inner ring's animated radius, alpha and stroke into RippleEffect's inner fields on
 * each frame, then notifies the RippleListener; the stroke comes from an int holder, so it is read
 * as an int.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class RippleInnerListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleEffect ripple;
    public final RippleEffect.RippleListener callback;

    public RippleInnerListener(RippleEffect ripple, RippleEffect.RippleListener callback) {
        this.ripple = ripple;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ripple.innerRadius = (float) animation.getAnimatedValue("radius");
        ripple.innerAlpha = (float) animation.getAnimatedValue("alpha");
        ripple.innerStrokeWidth = (int) animation.getAnimatedValue("stroke");
        callback.onRippleUpdate();
    }
}

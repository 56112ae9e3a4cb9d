/*
 * Copies the outer ring's animated radius, alpha and stroke into RippleEffect's outer fields on
 * each frame and then notifies the RippleListener, so the callback sees all three values from the
 * same frame.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public class RippleRadiusListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleEffect ripple;
    public final RippleEffect.RippleListener callback;

    public RippleRadiusListener(RippleEffect ripple, RippleEffect.RippleListener callback) {
        this.ripple = ripple;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ripple.radius = (float) animation.getAnimatedValue("radius");
        ripple.alpha = (float) animation.getAnimatedValue("alpha");
        ripple.strokeWidth = (int) animation.getAnimatedValue("stroke");
        callback.onRippleUpdate();
    }
}

/*
 * Applies one frame of a spawned circle's flight to its view, copying the animator's x, y, scale,
 * alpha and rotation values.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import app.ui.glowloader.shape.CircleView;

public class CircleMotionListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircleView circleView;

    public CircleMotionListener(RippleEffect ripple,CircleView circleView) {

        this.circleView = circleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // These names must match the holders built in RippleEffect.spawnCircle, or the value read
        // comes back null and the cast fails.
        float x = (float) animation.getAnimatedValue("x");
        float y = (float) animation.getAnimatedValue("y");
        float scale = (float) animation.getAnimatedValue("scale");
        float alpha = (float) animation.getAnimatedValue("alpha");
        float rotation = (float) animation.getAnimatedValue("rotation");

        // setX and setY place the view's top-left corner, and the single scale value feeds both
        // axes so the circle keeps its shape.
        circleView.setX(x);
        circleView.setY(y);
        circleView.setRotation(rotation);
        circleView.setScaleX(scale);
        circleView.setScaleY(scale);
        circleView.setAlpha(alpha);
    }
}

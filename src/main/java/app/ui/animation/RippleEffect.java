/*
 * Draws a pulse around a center point made of two expanding, fading stroked rings, plus up to
 * three small circle views that fly outward and are removed when they finish. animateRipple starts
 * all of the animators. The ring animators write radius, alpha and stroke width into public fields
 * and report each frame through RippleListener. draw paints the current field values and an
 * optional blurred glow. setCenter and maxRadius must be set before animateRipple, because the
 * animators and circle targets are built from their values at that moment.
 */
package app.ui.animation;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import app.ui.glowloader.LoaderStyle;
import app.ui.glowloader.shape.CircleView;
import app.ui.glowloader.shape.DotView;
import app.ui.glowloader.shape.RingView;

public class RippleEffect {

    /**
     * Parent of the spawned circle views; RemoveCircleListener takes each one out again.
     */
    public FrameLayout container;
    public LoaderStyle style;

    public float centerX, centerY, maxRadius;

    /**
     * Outer and inner ring state, written each frame by RippleRadiusListener and
     * RippleInnerListener. All of it starts at 0, so draw paints nothing visible before the first
     * animateRipple.
     */
    public float radius, alpha;
    public float innerRadius, innerAlpha;
    public int strokeWidth, innerStrokeWidth;

    public RippleEffect(FrameLayout container, LoaderStyle style) {
        this.container = container;
        this.style = style;
    }
    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    /**
     * Runs the outer ring for 450 ms and the inner ring for 380 ms, both from radius 0 with
     * AccelerateInterpolator(0.4). Each angle is in degrees and spawns one circle unless it equals
     * the sentinel.
     */
    public void animateRipple(RippleListener callback,float angle1,float angle2,float angle3) {
        // Outer ripple
        PropertyValuesHolder radiusHolder = PropertyValuesHolder.ofFloat("radius", 0f, maxRadius);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        // The stroke starts at 15% of maxRadius and thins to 0 as the ring grows; maxRadius 200
        // gives (int) 30 px.
        PropertyValuesHolder strokeHolder = PropertyValuesHolder.ofInt("stroke", (int) (maxRadius * 0.15f), 0);

        ValueAnimator rippleAnim = ValueAnimator.ofPropertyValuesHolder(radiusHolder, alphaHolder, strokeHolder);
        rippleAnim.setInterpolator(new AccelerateInterpolator(0.4f));

        rippleAnim.addUpdateListener(
                new RippleRadiusListener(this,callback));

        rippleAnim.setDuration(450);
        rippleAnim.start();

        // Inner ripple
        PropertyValuesHolder innerRadiusHolder = PropertyValuesHolder.ofFloat("radius", 0f, maxRadius * 0.6f);
        PropertyValuesHolder innerAlphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        PropertyValuesHolder innerStrokeHolder = PropertyValuesHolder.ofInt("stroke", (int) (maxRadius * 0.06f), 0);

        ValueAnimator innerAnim = ValueAnimator.ofPropertyValuesHolder(innerRadiusHolder, innerAlphaHolder, innerStrokeHolder);
        innerAnim.setInterpolator(new AccelerateInterpolator(0.4f));

        innerAnim.addUpdateListener(
                new RippleInnerListener(this,callback));

        innerAnim.setDuration(380);
        innerAnim.start();

        // this sentinel angle means no circle is spawned
        if (angle1 != 124988984) spawnCircle(angle1, 0,style.midColor);
        // The second angle spawns a ring (type 1) and the first and third spawn dots (type 0),
        // each in its own style color.
        if (angle2 != 124988984) spawnCircle(angle2, 1,style.outerColor);
        if (angle3 != 124988984) spawnCircle(angle3, 0,style.edgeColor);
    }
    /**
     * Angles run counterclockwise from the +x axis, and sin is subtracted because screen y grows
     * downward. Example: maxRadius 100 and angle 90 give a target 200 px straight above the
     * center.
     */
    public void spawnCircle(float angle, int type,int color) {
        float distance = maxRadius * 2f;

        float targetX = (float) (centerX + distance * Math.cos(Math.toRadians(angle)));
        float targetY = (float) (centerY - distance * Math.sin(Math.toRadians(angle)));

        // Create view based on type
        final CircleView circleView;

        // Type 1 gives a RingView, 0 gives a DotView, and any other value falls back to RingView.
        switch (type) {
            case 1:
                circleView = new RingView(container.getContext());
                break;
            case 0:
                circleView = new DotView(container.getContext());
                break;
            default:
                circleView = new RingView(container.getContext());
        }

        // A square view sized at 30% of maxRadius, for example 30 px for 100; layout params and
        // color are set before the view joins the container.
        int size = (int) (maxRadius * 0.3f);
        circleView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        circleView.setPaintColor(color);
        container.addView(circleView);

        // Animate position + scale + rotation + alpha
        PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", centerX, targetX);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", centerY, targetY);
        PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofFloat("scale", 0f, 1f);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        PropertyValuesHolder rotateHolder = PropertyValuesHolder.ofFloat("rotation", 0f, 360f);

        ValueAnimator anim = ValueAnimator.ofPropertyValuesHolder(xHolder, yHolder, scaleHolder, alphaHolder, rotateHolder);

        anim.addUpdateListener(
                new CircleMotionListener(this,circleView));

        anim.setInterpolator(new AccelerateInterpolator(0.4f));
        anim.setDuration(550);

        anim.start();
        // Remove from container at end
        anim.addListener(new RemoveCircleListener(this,circleView));
    }

    /**
     * Paints the outer ring, then a glow copy 100 px lower while style.running is false, then the
     * inner ring, all in centerColor with the caller's paint.
     */
    public void draw(Canvas canvas, Paint paint) {
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.STROKE);
        // outer circle
        paint.setColor(style.centerColor);
        paint.setStrokeWidth(strokeWidth);
        // setColor resets alpha, so the animated alpha is applied after it; alpha 0.5 gives (int)
        // 127.5 = 127.
        paint.setAlpha((int)(alpha * 255f));
        canvas.drawCircle(centerX, centerY, radius, paint);

        // glow layer
        if (!style.running) {
            paint.setMaskFilter(new BlurMaskFilter(50f, BlurMaskFilter.Blur.NORMAL));
            // The glow width follows the radius (28%) rather than the animated stroke, and its
            // alpha is the ring alpha scaled by style.speed.
            paint.setStrokeWidth(radius * 0.28f);
            paint.setAlpha((int) (255f * alpha* style.speed));
            canvas.drawCircle(centerX, centerY + 100f, radius, paint);
        }

        // inner circle (no blur)
        paint.setMaskFilter(null);
        paint.setColor(style.centerColor);
        paint.setStrokeWidth(innerStrokeWidth);
        paint.setAlpha((int)(innerAlpha * 255f));
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
    }

    /**
     * Notified after each outer or inner ring frame updates its fields; while both rings run, each
     * frame produces two calls.
     */
    public interface RippleListener {
        void onRippleUpdate();
    }
}

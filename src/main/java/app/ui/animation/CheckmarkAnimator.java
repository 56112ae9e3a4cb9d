/*
 * Animates a three-leg path through four points (xStage0..3, yStage0..3) as six line segments kept
 * in public fields, and draws those segments with an optional blurred glow. A run first collapses
 * every segment to a point with applyStage. It then starts six ValueAnimators in two timed chains,
 * a leading one and one that trails it slightly, whose update listeners receive this object and
 * move segment end points in its fields. Stage-end listeners report settled points and completion
 * to a CheckmarkStepListener. draw paints whatever the fields hold when it is called.
 * runForwardAnimation walks points 0 to 3, and runReverseAnimation walks them back from 3 to 0.
 */
package app.ui.animation;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import app.ui.glowloader.LoaderStyle;

public class CheckmarkAnimator {

    /**
     * Supplies the stroke width (radius), the line colors, the running flag that turns the glow
     * off, and speed, which scales the glow alpha.
     */
    public LoaderStyle style;
    /**
     * The four corner points must be set before a run starts, because each run copies them into
     * its value holders at that moment; the stage-end listeners read xStage1 and xStage2 again
     * only when they fire.
     */
    public float xStage0, xStage1, xStage2, xStage3;
    public float yStage0, yStage1, yStage2, yStage3;

    /**
     * Used here only to post the delayed runnables at the end of each run.
     */
    public View view;
    /**
     * Current segment coordinates as read by draw: seg1 to seg3 are painted in startColor and seg4
     * to seg6 in highlightColor.
     */
    public float seg1StartX, seg1EndX;
    public float seg1StartY, seg1EndY;
    public float seg2StartX, seg2EndX;
    public float seg2StartY, seg2EndY;
    public float seg3StartX, seg3EndX;
    public float seg3StartY, seg3EndY;

    public float seg4StartX, seg4EndX;
    public float seg4StartY, seg4EndY;
    public float seg5StartX, seg5EndX;
    public float seg5StartY, seg5EndY;
    public float seg6StartX, seg6EndX;
    public float seg6StartY, seg6EndY;

    public CheckmarkAnimator(View view, LoaderStyle style) {
        this.view = view;
        this.style = style;
    }

    /**
     * Collapses each segment to zero length so that nothing shows until an animator moves one of
     * its ends. Forward puts seg1/seg4 on point 0, seg2/seg5 on point 1 and seg3/seg6 on point 2.
     * Reverse moves every pair one point later, onto points 1, 2 and 3, which are where the legs
     * begin when walked backwards.
     */
    public final void applyStage(boolean forward) {
        if (forward) {
            // every segment collapsed onto its starting point
            seg4StartX = seg4EndX = xStage0;
            seg1StartX = seg1EndX = xStage0;
            seg5StartX = seg5EndX = xStage1;
            seg2StartX = seg2EndX = xStage1;
            seg6StartX = seg6EndX = xStage2;
            seg3StartX = seg3EndX = xStage2;

            // shared y coords
            seg4StartY = seg4EndY = seg1StartY = seg1EndY = yStage0;
            seg5StartY = seg5EndY = seg2StartY = seg2EndY = yStage1;
            seg6StartY = seg6EndY = seg3StartY = seg3EndY = yStage2;
        } else {
            // every segment collapsed onto its ending point (reverse entry)
            seg4StartX = seg4EndX = xStage1;
            seg1StartX = seg1EndX = xStage1;
            seg5StartX = seg5EndX = xStage2;
            seg2StartX = seg2EndX = xStage2;
            seg6StartX = seg6EndX = xStage3;
            seg3StartX = seg3EndX = xStage3;

            seg4StartY = seg4EndY = seg1StartY = seg1EndY = yStage1;
            seg5StartY = seg5EndY = seg2StartY = seg2EndY = yStage2;
            seg6StartY = seg6EndY = seg3StartY = seg3EndY = yStage3;
        }
    }

    public final void runForwardAnimation(CheckmarkStepListener listener) {

        // Every animator listener below reports through this wrapper, while the delayed runnable
        // at the end receives the raw listener.
        ForwardingCallback phaseTracker = new ForwardingCallback(this,listener);

        // Must run before the animators start, so that every segment begins collapsed and stays
        // undrawn until a listener moves one of its ends.
        applyStage(true);

        // Property holders for each leg
        PropertyValuesHolder startXTop = PropertyValuesHolder.ofFloat("X", xStage0, xStage1);
        PropertyValuesHolder startYTop = PropertyValuesHolder.ofFloat("Y", yStage0, yStage1);
        PropertyValuesHolder corner1X = PropertyValuesHolder.ofFloat("X", xStage1, xStage2);
        PropertyValuesHolder corner1Y = PropertyValuesHolder.ofFloat("Y", yStage1, yStage2);
        PropertyValuesHolder endX = PropertyValuesHolder.ofFloat("X", xStage2, xStage3);
        PropertyValuesHolder endY = PropertyValuesHolder.ofFloat("Y", yStage2, yStage3);

        // Duration values for different speeds
        long firstLegDuration = 450;
        long fastDuration = 143;
        long normalDuration = 510;
        long delayNormal = 593;
        long delayFast = 675;
        long lastLegDuration = 433;

        // Create the segment animators
        ValueAnimator seg1 = ValueAnimator.ofPropertyValuesHolder(startXTop, startYTop);
        seg1.setInterpolator(new AccelerateInterpolator(1.8f));
        seg1.addUpdateListener(new TopUpdateListener(this,phaseTracker));

        ValueAnimator seg2 = ValueAnimator.ofPropertyValuesHolder(startXTop, startYTop);
        seg2.setInterpolator(new AccelerateInterpolator(1.8f));
        seg2.addUpdateListener(new LeftUpdateListener(this,phaseTracker));

        ValueAnimator seg3 = ValueAnimator.ofPropertyValuesHolder(corner1X, corner1Y);
        seg3.setInterpolator(new AccelerateInterpolator(1.8f));
        seg3.addUpdateListener(new RightUpdateListener(this,phaseTracker));

        ValueAnimator seg4 = ValueAnimator.ofPropertyValuesHolder(corner1X, corner1Y);
        seg4.setInterpolator(new AccelerateInterpolator(1.8f));
        seg4.addUpdateListener(new BottomUpdateListener(this,phaseTracker));

        // The last leg eases out instead of accelerating. seg5 moves the end of the seg3 line and
        // seg6, which starts later, moves its start, so that line grows from point 2 toward point
        // 3 and then shrinks to a point at point 3.
        ValueAnimator seg5 = ValueAnimator.ofPropertyValuesHolder(endX, endY);
        seg5.setInterpolator(new DecelerateInterpolator(1.8f));
        seg5.addUpdateListener(new ForwardEndPointListener(this,phaseTracker));

        ValueAnimator seg6 = ValueAnimator.ofPropertyValuesHolder(endX, endY);
        seg6.setInterpolator(new DecelerateInterpolator(1.8f));
        seg6.addUpdateListener(new ForwardMidPointListener(this,phaseTracker));

        // Set durations and delays
        seg1.setDuration(firstLegDuration);
        seg3.setDuration(fastDuration);
        seg5.setDuration(normalDuration);

        // seg3 waits for seg1 to finish (450 ms), and seg5 waits for seg1 plus seg3: 450 + 143 =
        // 593 ms.
        seg3.setStartDelay(firstLegDuration);
        seg5.setStartDelay(delayNormal);

        seg2.setDuration(normalDuration);
        seg4.setDuration(165);
        seg6.setDuration(lastLegDuration);

        // seg4 starts when seg2 ends (510 ms), and seg6 starts when seg4 ends (510 + 165 = 675
        // ms).
        seg4.setStartDelay(normalDuration);
        seg6.setStartDelay(delayFast);

        // Run animations
        seg1.start();
        seg2.start();
        seg3.start();
        seg4.start();
        seg5.start();
        seg6.start();

        // Listen for completion of each stage
        seg2.addListener(new FirstStageEndListener(this,phaseTracker));
        seg4.addListener(new SecondStageEndListener(this,phaseTracker));
        seg6.addListener(new FinalEndListener(this,phaseTracker)); // full animation done

        // After 183 ms the view's message queue runs ShowAnimationRunnable with the unwrapped
        // listener, independent of the animators.
        view.postDelayed(new ShowAnimationRunnable(this,listener), 183L);
    }
    /**
     * Draws the current segments with the caller's paint and leaves it changed (stroke style,
     * width, color, alpha, and the blur filter when the glow is drawn).
     */
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        // Cleared first because the glow pass of an earlier call leaves its blur filter on the
        // paint.
        paint.setMaskFilter(null);

        // main lines
        paint.setStrokeWidth(style.radius);
        paint.setColor(style.startColor);

        // Both coordinates must differ. Segments collapsed by applyStage are skipped, and so is
        // any segment that is exactly horizontal or vertical.
        if (seg1StartX != seg1EndX && seg1StartY != seg1EndY) canvas.drawLine(seg1StartX, seg1StartY, seg1EndX, seg1EndY, paint);
        if (seg2StartX != seg2EndX && seg2StartY != seg2EndY) canvas.drawLine(seg2StartX, seg2StartY, seg2EndX, seg2EndY, paint);
        if (seg3StartX != seg3EndX && seg3StartY != seg3EndY) canvas.drawLine(seg3StartX, seg3StartY, seg3EndX, seg3EndY, paint);

        paint.setColor(style.highlightColor);
        if (seg4StartX != seg4EndX && seg4StartY != seg4EndY) canvas.drawLine(seg4StartX, seg4StartY, seg4EndX, seg4EndY, paint);
        if (seg5StartX != seg5EndX && seg5StartY != seg5EndY) canvas.drawLine(seg5StartX, seg5StartY, seg5EndX, seg5EndY, paint);
        if (seg6StartX != seg6EndX && seg6StartY != seg6EndY) canvas.drawLine(seg6StartX, seg6StartY, seg6EndX, seg6EndY, paint);

        // glow effect
        if (!style.running) {
            paint.setMaskFilter(new BlurMaskFilter(70f, BlurMaskFilter.Blur.NORMAL));
            paint.setStrokeWidth(style.radius * 2.666f);
            paint.setColor(style.startColor);
            // setColor replaced the alpha, so it is set again from style.speed; for example, speed
            // 0.5 gives (int) 127.5 = 127.
            paint.setAlpha((int) (255f  * style.speed));

            // base glow lines
            if (seg1StartX != seg1EndX && seg1StartY != seg1EndY)
                canvas.drawLine(seg1StartX, seg1StartY + 100f, seg1EndX, seg1EndY + 100f, paint);
            if (seg2StartX != seg2EndX && seg2StartY != seg2EndY)
                canvas.drawLine(seg2StartX, seg2StartY + 100f, seg2EndX, seg2EndY + 100f, paint);
            if (seg3StartX != seg3EndX && seg3StartY != seg3EndY)
                canvas.drawLine(seg3StartX, seg3StartY + 100f, seg3EndX, seg3EndY + 100f, paint);

            // highlight glow
            paint.setColor(style.highlightColor);
            // setColor has just reset alpha to the highlight color's own value, so the speed-based
            // alpha is applied again.
            paint.setAlpha((int) (255f * style.speed));
            if (seg4StartX != seg4EndX && seg4StartY != seg4EndY)
                canvas.drawLine(seg4StartX, seg4StartY + 100f, seg4EndX, seg4EndY + 100f, paint);
            if (seg5StartX != seg5EndX && seg5StartY != seg5EndY)
                canvas.drawLine(seg5StartX, seg5StartY + 100f, seg5EndX, seg5EndY + 100f, paint);
            if (seg6StartX != seg6EndX && seg6StartY != seg6EndY)
                canvas.drawLine(seg6StartX, seg6StartY + 100f, seg6EndX, seg6EndY + 100f, paint);
        }
    }

    /**
     * Callback taken by startLoop and animateIn; it is adapted into a CheckmarkStepListener, which
     * adds onAnimationFinished.
     */
    public interface DoneCallback {
        void onFrameUpdated();
        void onStartPointSettled(float x, float y);
        void onEndPointSettled(float x, float y);
    }

    /**
     * Starts the forward run, and through it the endless forward/reverse loop, reporting to
     * callback.
     */
    public void startLoop(DoneCallback callback) {
        animateIn(callback);
    }

    /**
     * Wraps onDone so it can be passed as a CheckmarkStepListener, then starts a forward run from
     * the collapsed start pose.
     */
    public void animateIn(DoneCallback onDone) {

        CheckmarkAnimator.CheckmarkStepListener anonymousListener = new DoneCallbackAdapter(this,onDone);
        runForwardAnimation(anonymousListener);
    }

    /**
     * Per-run progress: onFrameUpdated after each segment move, the two settled-point calls at the
     * stage ends, and onAnimationFinished when the trailing chain's last animator ends.
     */
    interface CheckmarkStepListener {
        void onStartPointSettled(float x, float y);
        void onEndPointSettled(float x, float y);
        void onAnimationFinished();                   // everything done
        void onFrameUpdated();
    }

    /**
     * Uses the same timings as the forward run over the legs in reverse. Leading chain: seg5
     * (point 3 to 2, 0-450 ms), seg3 (2 to 1, 450-593 ms) and seg1 (1 to 0, 593-1103 ms). Trailing
     * chain: seg6 (0-510 ms), seg2 (510-675 ms) and seg4 (675-1108 ms).
     */
    public final void runReverseAnimation(CheckmarkStepListener listener) {
        ForwardingCallback forwardingCallback = new ForwardingCallback(this,listener);

        // Collapses the segments onto points 1, 2 and 3, so each leg starts at its far end.
        applyStage(false);

        PropertyValuesHolder stage3To2X = PropertyValuesHolder.ofFloat("X", xStage3, xStage2);
        PropertyValuesHolder stage3To2Y = PropertyValuesHolder.ofFloat("Y", yStage3, yStage2);
        PropertyValuesHolder stage2To1X = PropertyValuesHolder.ofFloat("X", xStage2, xStage1);
        PropertyValuesHolder stage2To1Y = PropertyValuesHolder.ofFloat("Y", yStage2, yStage1);
        PropertyValuesHolder stage1To0X = PropertyValuesHolder.ofFloat("X", xStage1, xStage0);
        PropertyValuesHolder stage1To0Y = PropertyValuesHolder.ofFloat("Y", yStage1, yStage0);

        // On the first reverse leg, seg5 moves the end of the seg3 line and seg6 moves its start,
        // both from point 3 toward point 2, which leaves that line collapsed at point 2.
        ValueAnimator seg5 = ValueAnimator.ofPropertyValuesHolder(stage3To2X, stage3To2Y);
        seg5.setInterpolator(new AccelerateInterpolator(1.8f));
        seg5.addUpdateListener(new ReverseEndPointListener(this,forwardingCallback));

        ValueAnimator seg6 = ValueAnimator.ofPropertyValuesHolder(stage3To2X, stage3To2Y);
        seg6.setInterpolator(new AccelerateInterpolator(1.8f));
        seg6.addUpdateListener(new ReverseMidPointListener(this,forwardingCallback));

        // seg3 moves the end of the seg2 line and seg2 moves its start, both from point 2 toward
        // point 1, through the listeners defined alongside.
        ValueAnimator seg3 = ValueAnimator.ofPropertyValuesHolder(stage2To1X, stage2To1Y);
        seg3.setInterpolator(new AccelerateInterpolator(1.8f));
        seg3.addUpdateListener(new ForwardSecondPointListener(this,forwardingCallback));

        ValueAnimator seg2 = ValueAnimator.ofPropertyValuesHolder(stage2To1X, stage2To1Y);
        seg2.setInterpolator(new AccelerateInterpolator(1.8f));
        seg2.addUpdateListener(new ReverseSecondPointListener(this,forwardingCallback));

        ValueAnimator seg1 = ValueAnimator.ofPropertyValuesHolder(stage1To0X, stage1To0Y);
        seg1.setInterpolator(new DecelerateInterpolator(1.8f));
        seg1.addUpdateListener(new TopUpdateListener(this,forwardingCallback));

        ValueAnimator seg4 = ValueAnimator.ofPropertyValuesHolder(stage1To0X, stage1To0Y);
        seg4.setInterpolator(new DecelerateInterpolator(1.8f));
        seg4.addUpdateListener(new LeftUpdateListener(this,forwardingCallback));

        // Durations and delays
        long phase1 = 450;
        long phaseFast = 143;
        long phaseNormal = 510;
        long delay1 = 593;
        long delay2 = 675;
        long lastLegDuration = 433;

        seg5.setDuration(phase1);
        seg3.setDuration(phaseFast);
        seg1.setDuration(phaseNormal);

        seg3.setStartDelay(phase1);
        seg1.setStartDelay(delay1);

        seg6.setDuration(phaseNormal);
        seg2.setDuration(165);
        seg4.setDuration(lastLegDuration);

        seg2.setStartDelay(phaseNormal);
        seg4.setStartDelay(delay2);

        // Start all
        seg5.start();
        seg3.start();
        seg1.start();
        seg6.start();
        seg2.start();
        seg4.start();

        // Callbacks
        seg6.addListener(new SecondStageEndListener(this,forwardingCallback));
        seg2.addListener(new FirstStageEndListener(this,forwardingCallback));
        seg4.addListener(new FinalEndListener(this,forwardingCallback)); // end animation
        // HideAnimationRunnable receives the unwrapped listener after 183 ms, the same delay the
        // forward run uses.
        view.postDelayed(new HideAnimationRunnable(this,listener), 183L);


    }

}

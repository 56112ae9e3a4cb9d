package com.warkiz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.camera.CameraHelper;
import app.indicator.seekbar.BubbleIndicatorView;
import app.indicator.seekbar.IndicatorAnimatorListener;
import app.indicator.seekbar.RequestLayoutRunnable;

/**
 * Stand-in for the IndicatorSeekBar library: a horizontal seek bar (track, progress, thumb) with a
 * bubble above the thumb showing the progress while it is held. The layout may set ticks="n" for
 * n evenly spread ticks the thumb snaps to on release, and alwaysShowIndicator="true".
 */
public class IndicatorSeekBar extends View {

    public static final int COLOR = 0xFF2196F3;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int ticks;
    public final boolean alwaysShown;
    public final float radius;
    public float max = 100;
    public float progress;
    public float lastProgress;
    public float thumbX;
    public float[] tickX = new float[0];
    public boolean touching;
    public Indicator indicator;
    public OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ticks = attrs.getAttributeIntValue(null, "ticks", 0);
        alwaysShown = attrs.getAttributeBooleanValue(null, "alwaysShowIndicator", false);
        radius = CameraHelper.dpToPx(context, 8);
        indicator = new Indicator();
    }

    /** The bubble above the thumb. */
    public class Indicator {
        public final BubbleIndicatorView bubble;
        public float x;

        public Indicator() {
            bubble = new BubbleIndicatorView(getContext(), CameraHelper.dpToPx(getContext(), 14), Color.WHITE, COLOR, String.valueOf(Math.round(max)));
            bubble.measure(0, 0);
            bubble.layout(0, 0, bubble.getMeasuredWidth(), bubble.getMeasuredHeight());
            bubble.setProgress(String.valueOf(getProgress()));
        }

        /** Shows the progress once its whole value differs from lastProgress. */
        public void updateProgressText() {
            if (getProgress() != Math.round(lastProgress)) {
                bubble.setProgress(String.valueOf(getProgress()));
            }
        }
    }

    /** The progress at the thumb's x. */
    public static float progressAtThumb(IndicatorSeekBar sb) {
        return (sb.thumbX - sb.left()) / (sb.right() - sb.left()) * sb.max;
    }

    /** Remembers the progress before a move. */
    public static void setLastProgress(IndicatorSeekBar sb, float lastProgress) {
        sb.lastProgress = lastProgress;
    }

    /** The ticks' x positions. */
    public static float[] getTickX(IndicatorSeekBar sb) {
        return sb.tickX;
    }

    /** Moves the thumb to x. */
    public static void setThumbX(IndicatorSeekBar sb, float x) {
        sb.thumbX = x;
    }

    /** Sets the progress. */
    public static void setProgressValue(IndicatorSeekBar sb, float progress) {
        sb.progress = progress;
    }

    /** Whether the thumb is held (larger thumb, bubble shown). */
    public static void setTouching(IndicatorSeekBar sb, boolean touching) {
        sb.touching = touching;
    }

    /** The bubble. */
    public static Indicator getIndicator(IndicatorSeekBar sb) {
        return sb.indicator;
    }

    /** Whether the bubble shows also when the thumb is not held. */
    public static boolean isIndicatorAlwaysShown(IndicatorSeekBar sb) {
        return sb.alwaysShown;
    }

    /** Puts the bubble over the thumb. */
    public static void moveIndicatorToThumb(IndicatorSeekBar sb) {
        sb.indicator.x = sb.thumbX - sb.indicator.bubble.bubbleWidth / 2;
    }

    // The track is inset by half the bubble so the bubble stays inside the view at both ends.
    public float left() {
        return indicator.bubble.bubbleWidth / 2;
    }

    public float right() {
        return getWidth() - indicator.bubble.bubbleWidth / 2;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** The bubble is rebuilt to fit the new maximum's text, so the view is laid out again. */
    public void setMax(float max) {
        this.max = max;
        indicator = new Indicator();
        setProgress(progress);
        post(new RequestLayoutRunnable(this));
    }

    public void setProgress(float progress) {
        setLastProgress(this, this.progress);
        setProgressValue(this, progress);
        setThumbX(this, left() + (right() - left()) * progress / max);
        indicator.updateProgressText();
        moveIndicatorToThumb(this);
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (indicator.bubble.bubbleHeight + 2 * radius);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        tickX = new float[ticks];
        for (int i = 0; i < ticks; i++) {
            tickX[i] = left() + (right() - left()) * i / (ticks - 1);
        }
        setProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setTouching(this, true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                setLastProgress(this, progress);
                setThumbX(this, Math.max(left(), Math.min(right(), event.getX())));
                setProgressValue(this, progressAtThumb(this));
                indicator.updateProgressText();
                moveIndicatorToThumb(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTouching(this, false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                if (ticks > 1) {
                    snap();
                }
                break;
        }
        invalidate();
        return true;
    }

    /** Animates the thumb from where it was let go to the nearest tick. */
    public void snap() {
        int index = 0;
        for (int i = 1; i < ticks; i++) {
            if (Math.abs(tickX[i] - thumbX) < Math.abs(tickX[index] - thumbX)) {
                index = i;
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.abs(thumbX - tickX[index]));
        animator.setDuration(150);
        animator.addUpdateListener(new IndicatorAnimatorListener(this, thumbX, index));
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float y = indicator.bubble.bubbleHeight + radius;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(COLOR);
        canvas.drawLine(left(), y, thumbX, y, paint);
        for (float x : tickX) {
            paint.setColor(x <= thumbX ? COLOR : Color.LTGRAY);
            canvas.drawCircle(x, y, radius / 2, paint);
        }
        paint.setColor(COLOR);
        canvas.drawCircle(thumbX, y, touching ? radius : radius * 0.75f, paint);
        if (touching || alwaysShown) {
            canvas.save();
            canvas.translate(indicator.x, 0);
            indicator.bubble.draw(canvas);
            canvas.restore();
        }
    }
}

/*
 * Draws a wave-filled circle or square with a border and a centre title, all set through setters.
 * The constructor passes layout attributes only to View. Unlike the WaveLoadingView library, which
 * reads its shape, wave and title settings from styled XML attributes, none of them can come from
 * a layout here.
 */
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for the WaveLoadingView library: a circle or square filled up to progressValue
 * (0-100) with a moving wave, a border, and a title in the centre.
 */
public class WaveLoadingView extends View {

    public enum ShapeType { CIRCLE, SQUARE }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path shape = new Path();
    public final Path wave = new Path();
    public ShapeType shapeType = ShapeType.CIRCLE;
    public int titleColor = Color.WHITE;
    public float titleSize = 24;
    public int titleStrokeColor = Color.BLACK;
    public float titleStrokeWidth;
    public float borderWidth;
    public int amplitudeRatio = 50;
    public int waveColor = Color.BLUE;
    public int borderColor = Color.BLACK;
    public long animDuration = 2000;
    public int progressValue;
    public String centerTitle = "";
    /** How far the wave has moved, in wavelengths (0-1). */
    public float shift;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        titleColor = color;
        invalidate();
    }

    /** The size is in sp. */
    public void setCenterTitleSize(float size) {
        titleSize = size;
        invalidate();
    }

    public void setCenterTitleStrokeColor(int color) {
        titleStrokeColor = color;
        invalidate();
    }

    public void setCenterTitleStrokeWidth(float width) {
        titleStrokeWidth = width;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    /** The wave's height in thousandths of the view's height, e.g. 60 gives 6%. */
    public void setAmplitudeRatio(int ratio) {
        amplitudeRatio = ratio;
        invalidate();
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /** The time the wave takes to move one wavelength. */
    public void setAnimDuration(long duration) {
        animDuration = duration;
    }

    /** Starts moving the wave, endlessly. */
    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(animDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            shift = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setProgressValue(int progress) {
        progressValue = progress;
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), inset = borderWidth / 2;
        shape.reset();
        if (shapeType == ShapeType.CIRCLE) {
            shape.addCircle(w / 2, h / 2, Math.min(w, h) / 2 - inset, Path.Direction.CW);
        } else {
            shape.addRect(inset, inset, w - inset, h - inset, Path.Direction.CW);
        }
        // The water line sits progressValue percent up from the bottom.
        float level = h * (100 - progressValue) / 100f;
        float amplitude = h * amplitudeRatio / 1000f;
        wave.reset();
        wave.moveTo(0, h);
        for (float x = 0; x <= w; x += 2) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / w + shift)));
        }
        wave.lineTo(w, h);
        wave.close();
        canvas.save();
        canvas.clipPath(shape);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);
        canvas.drawPath(wave, paint);
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        canvas.drawPath(shape, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, titleSize, getResources().getDisplayMetrics()));
        float baseline = h / 2 - (paint.descent() + paint.ascent()) / 2;
        paint.setStrokeWidth(titleStrokeWidth);
        paint.setColor(titleStrokeColor);
        canvas.drawText(centerTitle, w / 2, baseline, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(titleColor);
        canvas.drawText(centerTitle, w / 2, baseline, paint);
    }
}

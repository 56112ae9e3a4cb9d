package com.jalvomex.video.editor.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled from the bottom up to the progress (0-100), the water line drawn as a wave in
 * the wave colour, inside a ring of the same colour.
 */
public class CircularFillableLoaders extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path circle = new Path();
    public final Path wave = new Path();
    public int waveColor = Color.RED;
    public float progress;

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), ring = h / 40;
        circle.reset();
        circle.addCircle(w / 2, h / 2, Math.min(w, h) / 2 - ring, Path.Direction.CW);
        // One wavelength across the view, its height a twentieth of the view.
        float level = h * (100 - progress) / 100f;
        wave.reset();
        wave.moveTo(0, h);
        for (float x = 0; x <= w; x += 2) {
            wave.lineTo(x, level + h / 40 * (float) Math.sin(2 * Math.PI * x / w));
        }
        wave.lineTo(w, h);
        wave.close();
        canvas.save();
        canvas.clipPath(circle);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);
        canvas.drawPath(wave, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        canvas.drawPath(circle, paint);
    }
}

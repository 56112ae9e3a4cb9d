/*
 * A red bar that shrinks linearly over runningTime seconds, driven by a ValueAnimator whose
 * updates write progress and redraw. Call setRunningTime before startProgress. onFinish fires only
 * when a run reaches its end, not when stopProgress cancels it.
 */
package com.jalvomex.video.editor.vc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.jalvomex.video.editor.R;

/**
 * A bar that shrinks over the recording's running time and says when the time is up.
 */
public class RecordProgressBar extends View {
    public int runningTime;
    /**
     * The part of the running time used, 0 to 1.
     */
    public float progress = 0;
    public ValueAnimator animator;
    public ProgressListener listener;
    public final Paint paint = new Paint();

    public RecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.red1));
    }

    /**
     * The running time in seconds.
     */
    public void setRunningTime(int seconds) {
        this.runningTime = seconds;
    }

    public void setOnFinishListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void startProgress() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Seconds to milliseconds: 15 becomes 15000.
        animator.setDuration(runningTime * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancel also ends the animation. Checking progress keeps a cancelled run, which
                // stopped below 1, from calling onFinish.
                if (progress >= 1f && listener != null) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    public void stopProgress() {
        if (animator != null) {
            animator.cancel();
        }
        // Back to 0, so the bar is drawn full again.
        progress = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The width is the view's width times (1 - progress): a 400 px view at progress 0.25 draws
        // 300 px from the left.
        canvas.drawRect(0, 0, getWidth() * (1 - progress), getHeight(), paint);
    }

    public interface ProgressListener {
        void onFinish();
    }
}

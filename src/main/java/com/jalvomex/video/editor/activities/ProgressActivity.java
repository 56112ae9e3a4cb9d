/*
 * Shows frame-preparation progress for a video export and then hands over to LoadingActivity. The
 * activity registers itself with MyApplication as the ExportProgressListener in onResume and
 * clears that in onStop, so only a visible screen gets callbacks. Progress callbacks are posted to
 * the UI thread. animateProgress animates from the last accepted value to the new one over 300 ms,
 * updating the percentage text, the fill level and a wave color that moves from red to green. A
 * status message posts ProgressCompleteRunnable, which opens LoadingActivity and finishes this
 * screen.
 */
package com.jalvomex.video.editor.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.customViews.CircularFillableLoaders;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.listeners.ExportProgressListener;
import com.jalvomex.video.editor.service.CreateVideoService;
import app.editor.listeners.ProgressFirstHalfRunnable;
import app.editor.listeners.ProgressSecondHalfRunnable;

public class ProgressActivity extends AppCompatActivity implements ExportProgressListener {
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity currentActivity;
    public MyApplication application;
    public CircularFillableLoaders circularProgress;
    public int greenColor;
    public String statusText;
    public TextView progressText;
    public int redColor;

    /**
     * startHsv and endHsv are filled from the red and green colors in onCreate; currentHsv is
     * recomputed on every animation frame.
     */
    public final float[] startHsv = new float[3];
    public final float[] endHsv = new float[3];
    public final float[] currentHsv = new float[3];
    /**
     * Set false by AnimationStateListener when an animation starts and true when it ends or is
     * cancelled; animateProgress only starts a new animation while this is true.
     */
    public boolean isAnimationIdle = true;
    /**
     * Start value of the next animation; it changes only when an animation is actually started, so
     * a dropped update does not move it.
     */
    public float lastProgress = 0.0f;

    class AnimationStateListener implements Animator.AnimatorListener {
        public AnimationStateListener() {
        }

        public void onAnimationStart(Animator animator) {
            ProgressActivity.this.isAnimationIdle = false;
        }

        public void onAnimationEnd(Animator animator) {
            ProgressActivity.this.isAnimationIdle = true;
        }

        public void onAnimationCancel(Animator animator) {
            ProgressActivity.this.isAnimationIdle = true;
        }

        public void onAnimationRepeat(Animator animator) {
        }
    }

    class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public ProgressUpdateListener() {
        }

        public void onAnimationUpdate(ValueAnimator animation) {
            // Interpolate each HSV component between the start and end colors by the progress percentage.
            currentHsv[0] = ((float) animation.getAnimatedValue()) * (endHsv[0] - startHsv[0]) / 100.0f;
            currentHsv[0] = currentHsv[0] + startHsv[0];
            currentHsv[1] = ((float) animation.getAnimatedValue()) * (endHsv[1] - startHsv[1]) / 100.0f;
            currentHsv[1] = currentHsv[1] + startHsv[1];
            currentHsv[2] = ((float) animation.getAnimatedValue()) * (endHsv[2] - startHsv[2]) / 100.0f;
            currentHsv[2] =  currentHsv[2] + startHsv[2];
            float progress = (float) animation.getAnimatedValue();
            // The format pads to five characters with two decimals, e.g. 7.5 shows "Preparing
            // Video 07.50%" and 100 shows "Preparing Video 100.00%".
            ProgressActivity.getProgressText(ProgressActivity.this).setText(String.format("Preparing Video %05.2f%%", progress));
            // The fraction is progress / 100, so at 50 each ARGB channel lies halfway between red
            // and green; at 0 the wave is fully red, at 100 fully green.
            ProgressActivity.getCircularProgress(ProgressActivity.this).setWaveColor(interpolateColor(((Float) animation.getAnimatedValue() / 100f), redColor, greenColor));
            ProgressActivity.getCircularProgress(ProgressActivity.this).setProgress(progress);
        }
    }

    /**
     * Updates are dropped rather than queued while an animation runs. For example, if 10 is
     * accepted and 12 arrives within the 300 ms, 12 is ignored; a later 20 then animates from 10
     * to 20. The method is synchronized so two callers cannot both see the idle flag and start
     * animations.
     */
    public final synchronized void animateProgress(float progress) {
        Log.e("progress", "progress__" + progress);
        if (isAnimationIdle) {
            ValueAnimator animator = ValueAnimator.ofFloat(this.lastProgress, progress);
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ProgressUpdateListener());
            animator.addListener(new AnimationStateListener());
            animator.start();
            this.lastProgress = progress;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        setContentView(R.layout.activity_progress);
        // Keeps the display on so the device does not sleep while the export runs on this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.application = MyApplication.instance;
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        this.circularProgress = findViewById(R.id.circularProgress);
        this.progressText = findViewById(R.id.tvProgress);
        redColor = getResources().getColor(R.color.red_color_picker);
        greenColor = getResources().getColor(R.color.green_color_picker);
        Color.colorToHSV(redColor, this.startHsv);
        Color.colorToHSV(greenColor, this.endHsv);
    }

    // Back navigation is blocked while the video is being prepared.
    public void onBackPressed() {
    }

    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    public void onResume() {
        super.onResume();
        // Paired with onStop: the listener is set only while the activity is resumed and removed
        // once it stops, so the application does not deliver progress to a stopped screen.
        this.application.setProgressListener(this);
    }

    public void onStop() {
        super.onStop();
        this.application.setProgressListener(null);
        MyApplication.isServiceRunning(this, CreateVideoService.class);
    }

    /**
     * The frames are ready: the encoding is followed on the loading screen.
     */
    public final void openLoadingScreen(String message) {
        startActivity(new Intent(this, LoadingActivity.class));
        finish();
    }

    @Override
    public void onProgressChanged(float progress) {
        // Progress is ignored until the loader view has been bound in onCreate.
        if (this.circularProgress != null) {
            runOnUiThread(new ProgressFirstHalfRunnable(this, progress));
        }
    }

    @Override
    public void onVideoProgressFrameUpdate(float progress) {
        Log.e("TAG", "onVideoProgressFrameUpdate: " + progress);
        if (this.circularProgress != null) {
            runOnUiThread(new ProgressSecondHalfRunnable(this, progress));
        }
    }

    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    @Override
    public void onStatusMessage(String message) {
        // The message is kept in a field because the UI-thread runnable reads it later through
        // getStatusText.
        this.statusText = message;
        runOnUiThread(new ProgressCompleteRunnable());
    }

    class ProgressCompleteRunnable implements Runnable {
        public ProgressCompleteRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            ProgressActivity.getCurrentPercentage(ProgressActivity.this, 101);
            ProgressActivity.openLoadingScreenFor(ProgressActivity.this, ProgressActivity.getStatusText(ProgressActivity.this));
        }
    }

    /**
     * Interpolates each ARGB channel linearly and truncates toward zero. Example: a red channel
     * going from 200 to 0 at fraction 0.5 gives 200 + (int)(-100) = 100. fraction is expected to
     * stay between 0 and 1 so every channel stays within 0 to 255.
     */
    public Integer interpolateColor(float fraction, Integer startValue, Integer endValue) {
        int startA = Color.alpha(startValue);
        int endA = Color.alpha(endValue);
        int startR = Color.red(startValue);
        int endR = Color.red(endValue);
        int startG = Color.green(startValue);
        int endG = Color.green(endValue);
        int startB = Color.blue(startValue);
        int endB = Color.blue(endValue);
        return Color.argb(startA + (int) ((endA - startA) * fraction),
                startR + (int) ((endR - startR) * fraction),
                startG + (int) ((endG - startG) * fraction),
                startB + (int) ((endB - startB) * fraction));
    }

    /**
     * Static accessors and wrappers over instance members, callable with an explicit
     * ProgressActivity argument.
     */
    public static int getCurrentPercentage(ProgressActivity progressActivity, int i) {
        return i;
    }

    public static void openLoadingScreenFor(ProgressActivity progressActivity, String message) {
        progressActivity.openLoadingScreen(message);
    }

    public static String getStatusText(ProgressActivity progressActivity) {
        return progressActivity.statusText;
    }

    public static TextView getProgressText(ProgressActivity progressActivity) {
        return progressActivity.progressText;
    }

    public static int getRedColor(ProgressActivity progressActivity) {
        return progressActivity.redColor;
    }

    public static int getGreenColor(ProgressActivity progressActivity) {
        return progressActivity.greenColor;
    }

    public static CircularFillableLoaders getCircularProgress(ProgressActivity progressActivity) {
        return progressActivity.circularProgress;
    }

    /**
     * Static entry to animateProgress, so the same idle check and drop rule apply.
     */
    public static void animateTo(ProgressActivity progressActivity, float progress) {
        progressActivity.animateProgress(progress);
    }
}

/*
 * Plays one video file with custom controls. onCreate binds the views and hands the activity to
 * the back, prepared and completion listener classes, and startPlayback then starts the video and
 * schedules the progress updater on the handler. Dragging the seek bar seeks the video, and a tap
 * on the touch area fades the control strip. Back either returns or opens the album, depending on
 * the shared PlaybackFlags.videoOpened flag. Static accessors let classes outside the activity
 * reach its views, handler, updater and playback fields.
 */
package com.jalvomex.video.editor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvomex.video.editor.R;

import app.editor.listeners.VideoPlayBackListener;
import app.editor.listeners.VideoPlayCompletionListener;
import app.editor.listeners.VideoPlayFadeInListener;
import app.editor.listeners.VideoPlayFadeOutListener;
import app.editor.listeners.VideoPlayPreparedListener;
import app.editor.listeners.VideoPlayProgressUpdater;
import app.util.PlaybackFlags;

/**
 * Plays a saved video, whose path comes as EXTRA_TEXT, with a seek bar, the time played and the
 * length; a tap on the video fades the controls in or out.
 */
public class VideoPlayActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public VideoView videoView;
    public LinearLayout controlsLayout;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public TextView durationText;
    /**
     * Created with the activity on the main thread, so its posts run on the UI thread.
     * updateRunnable is built with this before onCreate has found any view, and only startPlayback
     * posts it.
     */
    public Handler handler = new Handler();
    public Runnable updateRunnable = new VideoPlayProgressUpdater(this);
    /**
     * Apart from startPlayback clearing completed, these three fields change only through the
     * static setters below.
     */
    public boolean completed = false;
    public int currentPosition = 0;
    public Long playTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.videoView);
        controlsLayout = findViewById(R.id.llControls);
        seekBar = findViewById(R.id.sbVideo);
        currentTimeText = findViewById(R.id.tvCurrentTime);
        durationText = findViewById(R.id.tvDuration);
        seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.ivBack).setOnClickListener(new VideoPlayBackListener(this));
        findViewById(R.id.videoTouch).setOnClickListener(v -> toggleControls());
        // The listeners are attached before setVideoPath, so the prepared and completion callbacks
        // are in place when the video loads.
        videoView.setOnPreparedListener(new VideoPlayPreparedListener(this));
        videoView.setOnCompletionListener(new VideoPlayCompletionListener(this));
        videoView.setVideoPath(getIntent().getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Starts playback with the seek bar running to the video's length.
     */
    public void startPlayback(int max, int duration) {
        seekBar.setMax(max);
        completed = false;
        videoView.start();
        // Removing first keeps at most one update pending. Without it, a second startPlayback
        // would leave two updates queued.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 100);
    }

    public void toggleControls() {
        // The current visibility picks the direction: visible fades alpha 1→0 with the fade-out
        // listener, and hidden fades 0→1 with the fade-in listener, over 300 ms. The animation
        // itself changes only how the layout is drawn, not the visibility read here.
        boolean shown = controlsLayout.getVisibility() == View.VISIBLE;
        Animation fade = new AlphaAnimation(shown ? 1f : 0f, shown ? 0f : 1f);
        fade.setDuration(300);
        fade.setAnimationListener(shown ? new VideoPlayFadeOutListener(this) : new VideoPlayFadeInListener(this));
        controlsLayout.startAnimation(fade);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only drags by the user seek. Progress set from code arrives with fromUser false, so
        // moving the bar during playback does not seek the video.
        if (fromUser) {
            videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /**
     * A video opened from the album goes back there; a video just made goes on to the album,
     * whose back then leads home.
     */
    @Override
    public void onBackPressed() {
        if (PlaybackFlags.videoOpened) {
            // Cleared before leaving, so the next playback starts with the flag false.
            PlaybackFlags.videoOpened = false;
            super.onBackPressed();
        } else {
            // finish removes this screen, so back from the album does not return to the player.
            startActivity(new Intent(this, VideoAlbumActivity.class).putExtra("EXTRA_FROM_VIDEO", true));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending update, so the handler does not run it against this activity after it is
        // destroyed.
        handler.removeCallbacks(updateRunnable);
    }

    public static VideoView getVideoView(VideoPlayActivity activity) {
        return activity.videoView;
    }

    public static LinearLayout getControlsLayout(VideoPlayActivity activity) {
        return activity.controlsLayout;
    }

    public static SeekBar getSeekBar(VideoPlayActivity activity) {
        return activity.seekBar;
    }

    public static TextView getCurrentTimeText(VideoPlayActivity activity) {
        return activity.currentTimeText;
    }

    public static TextView getDurationText(VideoPlayActivity activity) {
        return activity.durationText;
    }

    public static Handler getHandler(VideoPlayActivity activity) {
        return activity.handler;
    }

    public static Runnable getUpdateRunnable(VideoPlayActivity activity) {
        return activity.updateRunnable;
    }

    public static boolean isCompleted(VideoPlayActivity activity) {
        return activity.completed;
    }

    public static void setCompleted(VideoPlayActivity activity, boolean completed) {
        activity.completed = completed;
    }

    public static int getCurrentPosition(VideoPlayActivity activity) {
        return activity.currentPosition;
    }

    public static void setCurrentPosition(VideoPlayActivity activity, int position) {
        activity.currentPosition = position;
    }

    public static Long getPlayTime(VideoPlayActivity activity) {
        return activity.playTime;
    }

    public static void setPlayTime(VideoPlayActivity activity, Long playTime) {
        activity.playTime = playTime;
    }
}

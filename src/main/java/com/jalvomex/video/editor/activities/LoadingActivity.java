/*
 * Shows a circular wave progress indicator while CreateVideoService exports a video, and hands the
 * finished file to the player step. onCreate styles and starts the wave, then registers the
 * activity as the service's static listener so onProgress and onComplete reach it, and fills the
 * native ad container. Progress updates the wave and title. Completion pins both at 100% and, 2000
 * ms later, passes the output path to LoadingToVideoPlayTask.
 */
package com.jalvomex.video.editor.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.ads.ActivityRouter;
import com.jalvomex.video.editor.service.CreateVideoService;
import app.editor.listeners.LoadingToVideoPlayTask;

import me.itangqi.waveloadingview.WaveLoadingView;

public class LoadingActivity extends AppCompatActivity implements CreateVideoService.ExportCallback {
    public WaveLoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_game);
        this.loadingView = findViewById(R.id.waveLoadingView);
        this.loadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        this.loadingView.setCenterTitleColor(Color.WHITE);
        this.loadingView.setCenterTitleSize(24.0f);
        this.loadingView.setCenterTitleStrokeColor(getResources().getColor(R.color.black_fancy));
        this.loadingView.setCenterTitleStrokeWidth(2.0f);
        this.loadingView.setBorderWidth(5.0f);
        this.loadingView.setAmplitudeRatio(60);
        this.loadingView.setWaveColor(getResources().getColor(R.color.orange_color_picker));
        this.loadingView.setBorderColor(getResources().getColor(R.color.black_fancy));
        this.loadingView.setAnimDuration(2000);
        this.loadingView.startAnimation();
        // Registration comes after loadingView is bound because both callbacks dereference it; a
        // callback arriving before this point would not reach this activity.
        CreateVideoService.listener = this;
        ActivityRouter.getInstance(this).showNativeAd((NativeAdLayout) findViewById(R.id.native_ad_container));
    }

    @Override
    public void onComplete(String outputPath) {
        // Completion forces 100% whatever was last reported, then waits 2000 ms before passing the
        // output path to LoadingToVideoPlayTask.
        this.loadingView.setProgressValue(100);
        this.loadingView.setCenterTitle(100 + "%");
        new Handler().postDelayed(new LoadingToVideoPlayTask(this, outputPath), 2000);
    }

    @Override
    public void onProgress(int progress) {
        // progress is treated as a percentage for both the wave level and the title, e.g. 42 shows
        // "42%".
        this.loadingView.setProgressValue(progress);
        this.loadingView.setCenterTitle(progress + "%");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up arrow, is consumed here with no action, so the
        // toolbar cannot leave the screen either.
        return true;
    }

    // Back navigation is blocked while the video is being exported.
    @Override
    public void onBackPressed() {
    }
}

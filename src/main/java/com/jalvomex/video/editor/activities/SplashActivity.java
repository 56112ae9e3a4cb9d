package com.jalvomex.video.editor.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvomex.video.editor.R;

import app.editor.listeners.SplashToHomeRunnable;

/**
 * The launcher screen: shows the app's name, then hands over to HomeScreen.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashToHomeRunnable(this), 2000);
    }
}

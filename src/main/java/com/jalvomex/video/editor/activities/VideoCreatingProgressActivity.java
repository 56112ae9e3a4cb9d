/*
 * Displays the activity_video_creating_progress layout and nothing else; it holds no state and
 * handles no events or callbacks.
 */
package com.jalvomex.video.editor.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvomex.video.editor.R;

public class VideoCreatingProgressActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creating_progress);
    }
}

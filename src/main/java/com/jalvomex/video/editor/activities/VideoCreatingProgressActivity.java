package com.jalvomex.video.editor.activities;

import android.os.Bundle;

import b.a.a.m;

import com.jalvomex.video.editor.R;

/**
 * Only inflates its layout and has no progress logic of its own.
 */
public class VideoCreatingProgressActivity extends m {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creating_progress);
    }
}

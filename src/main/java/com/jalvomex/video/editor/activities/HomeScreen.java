package com.jalvomex.video.editor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.vc.ui.RecorderActivity;

/**
 * The hub: make a new video from photos, see the videos made, or record one.
 */
public class HomeScreen extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btnCreateVideo).setOnClickListener(this);
        findViewById(R.id.btnMyCreations).setOnClickListener(this);
        findViewById(R.id.btnRecord).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCreateVideo) {
            // A new video starts from an empty selection and a fresh look at the device's photos.
            MyApplication.instance.clearAll();
            startActivity(new Intent(this, ImageSelectionActivity.class));
        } else if (view.getId() == R.id.btnMyCreations) {
            startActivity(new Intent(this, VideoAlbumActivity.class));
        } else {
            startActivity(new Intent(this, RecorderActivity.class));
        }
    }
}

/*
 * Shows the photos held in MyApplication in a three-column grid through SelectedImageAdapter, with
 * touch gestures handled by an ItemTouchHelper built on ImageItemTouchCallback. The next button
 * opens PreviewActivity. The static accessors hand the adapter and the shared application to code
 * that holds only the activity.
 */
package com.jalvomex.video.editor.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import app.editor.listeners.ImageItemTouchCallback;
import app.gallery.adapters.SelectedImageAdapter;

/**
 * Arranges the selected photos in a grid: drag to reorder, remove, then on to the preview.
 */
public class ImageEditActivity extends AppCompatActivity {
    public MyApplication app;
    public SelectedImageAdapter imageAdapter;
    /**
     * Set when a preview of the selection is already running, whose position removals keep in
     * range.
     */
    public boolean isEditMode = false;
    public boolean showAllImages = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        app = MyApplication.instance;
        // Read once at creation: any frames already in createdImages switch edit mode on, and
        // nothing on this screen updates it afterwards.
        isEditMode = !app.createdImages.isEmpty();
        imageAdapter = new SelectedImageAdapter(this);
        RecyclerView grid = findViewById(R.id.rvSelectedImages);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(imageAdapter);
        // The helper is attached to the same RecyclerView, so gestures act on the adapter bound
        // just above.
        new ItemTouchHelper(new ImageItemTouchCallback(this)).attachToRecyclerView(grid);
        findViewById(R.id.btnNext).setOnClickListener(v -> startActivity(new Intent(this, PreviewActivity.class)));
    }

    /**
     * Static accessors over the fields, for code that receives the activity as a parameter.
     */
    public static MyApplication getApp(ImageEditActivity activity) {
        return activity.app;
    }

    public static SelectedImageAdapter getImageAdapter(ImageEditActivity activity) {
        return activity.imageAdapter;
    }
}

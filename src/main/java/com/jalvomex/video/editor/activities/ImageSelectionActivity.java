/*
 * Builds three lists on one screen: a horizontal row of photo folders (FolderAdapter), a
 * three-column grid of one folder's photos (FolderImagesAdapter) and a horizontal strip of the
 * selection (SelectedImagesAdapter). Each adapter gets a click listener built with this activity.
 * The selection itself lives in MyApplication, not here. The static accessors expose the adapters,
 * count label and layouts to code holding the activity, and the done button leads to
 * ImageEditActivity once enough photos are picked.
 */
package com.jalvomex.video.editor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import app.editor.listeners.ImageSelectionClickListener;
import app.editor.listeners.ImageSelectionCountListener;
import app.editor.listeners.ImageSelectionEmptyListener;
import app.editor.listeners.ImageSelectionItemClickListener;
import app.editor.listeners.ImageSelectionToggleListener;
import app.editor.listeners.ImageSelectionTouchCallback;
import app.gallery.adapters.FolderAdapter;
import app.gallery.adapters.FolderImagesAdapter;
import app.gallery.adapters.SelectedImagesAdapter;

/**
 * Picks the photos of the video: the device's photo folders, the chosen folder's photos, and the
 * strip of photos selected so far, which can be reordered by dragging.
 */
public class ImageSelectionActivity extends AppCompatActivity {
    /**
     * Shared application object; its getSelectedImages() is what both the count label and the done
     * check read.
     */
    public MyApplication app;
    public FolderAdapter folderAdapter;
    public FolderImagesAdapter albumAdapter;
    public SelectedImagesAdapter selectedAdapter;
    public TextView countText;
    public View selectedLayout;
    public View toggleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        app = MyApplication.instance;
        countText = findViewById(R.id.tvImageCount);
        selectedLayout = findViewById(R.id.llSelected);
        toggleLayout = findViewById(R.id.llFolders);

        folderAdapter = new FolderAdapter(this);
        albumAdapter = new FolderImagesAdapter(this);
        selectedAdapter = new SelectedImagesAdapter(this);
        // Listeners go into the adapters' public clickListener fields rather than their
        // constructors, one listener class per list.
        folderAdapter.clickListener = new ImageSelectionEmptyListener(this);
        albumAdapter.clickListener = new ImageSelectionCountListener(this);
        selectedAdapter.clickListener = new ImageSelectionItemClickListener(this);

        RecyclerView folders = findViewById(R.id.rvFolders);
        folders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        folders.setAdapter(folderAdapter);
        RecyclerView album = findViewById(R.id.rvAlbum);
        album.setLayoutManager(new GridLayoutManager(this, 3));
        album.setAdapter(albumAdapter);
        RecyclerView selected = findViewById(R.id.rvSelected);
        selected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selected.setAdapter(selectedAdapter);
        // Drag reordering is attached only to the selected strip; the folder row and the photo
        // grid get no touch helper.
        new ItemTouchHelper(new ImageSelectionTouchCallback(this)).attachToRecyclerView(selected);

        // The folders button and the done button each get a listener built with this activity.
        findViewById(R.id.btnFolders).setOnClickListener(new ImageSelectionToggleListener(this));
        findViewById(R.id.btnDone).setOnClickListener(new ImageSelectionClickListener(this));
        // Starts from the size of whatever selection MyApplication already holds, which this
        // screen does not clear; for example, reopening with 4 photos chosen shows 4.
        countText.setText(String.valueOf(app.getSelectedImages().size()));
    }

    /**
     * Goes on to arrange the selection; a video needs at least three photos.
     */
    public static void handleDoneClick(ImageSelectionActivity activity) {
        // With 0, 1 or 2 photos chosen, a short toast is shown and the screen stays.
        if (activity.app.getSelectedImages().size() < 3) {
            Toast.makeText(activity, "Select at least 3 images", Toast.LENGTH_SHORT).show();
            return;
        }
        // From 3 photos up, ImageEditActivity opens on top, leaving this screen in the back stack.
        activity.startActivity(new Intent(activity, ImageEditActivity.class));
    }

    /**
     * Static accessors over the fields, for code that receives the activity as a parameter.
     */
    public static MyApplication getApp(ImageSelectionActivity activity) {
        return activity.app;
    }

    public static FolderImagesAdapter getAlbumAdapter(ImageSelectionActivity activity) {
        return activity.albumAdapter;
    }

    public static SelectedImagesAdapter getSelectedAdapter(ImageSelectionActivity activity) {
        return activity.selectedAdapter;
    }

    public static TextView getCountText(ImageSelectionActivity activity) {
        return activity.countText;
    }

    public static View getSelectedLayout(ImageSelectionActivity activity) {
        return activity.selectedLayout;
    }

    public static View getToggleLayout(ImageSelectionActivity activity) {
        return activity.toggleLayout;
    }
}

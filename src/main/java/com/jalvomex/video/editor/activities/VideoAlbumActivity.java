/*
 * Lists the user's saved videos under the title "My Creations", newest first. onCreate clears the
 * shared selection in MyApplication, shows a progress bar, sets up the toolbar and, after 1000 ms,
 * runs VideoAlbumLoader on the main thread. The static helpers let code outside this class replace
 * videos, read the progress bar and gallery items, and build the list with setupRecyclerView. Back
 * navigation returns to HomeScreen in a fresh task when the screen was opened with
 * EXTRA_FROM_VIDEO.
 */
package com.jalvomex.video.editor.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.core.content.ContextCompat;

import com.jalvomex.video.editor.R;
import app.gallery.adapters.PublishedVideoAdapter;
import com.jalvomex.video.editor.customViews.EmptyRecyclerView;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import app.gallery.model.CollageItem;
import com.jalvomex.video.editor.models.VideoItem;
import app.editor.listeners.VideoAlbumCloseClickListener;
import app.editor.listeners.VideoAlbumLoader;
import com.jalvomex.video.editor.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.Collections;

public class VideoAlbumActivity extends AppCompatActivity {
    public PublishedVideoAdapter adapter;
    public ArrayList<CollageItem> galleryItems = new ArrayList<>();
    /**
     * Set from whether the launching intent carries EXTRA_FROM_VIDEO at all; the extra's value is
     * not read.
     */
    public boolean openedFromVideo = false;
    public ProgressBar progressBar;
    public EmptyRecyclerView recyclerView;
    public Toolbar toolbar;
    public ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * super finishes this screen first. When it was opened after a video, HomeScreen is then
     * started with NEW_TASK and CLEAR_TASK, which drops the activities below it, so back lands on
     * the home screen instead of the earlier editor screens.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (this.openedFromVideo) {
            Intent intent = new Intent(this, HomeScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            NavigationUtils.startActivity(this.toolbar, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.openedFromVideo = getIntent().hasExtra("EXTRA_FROM_VIDEO");
        setContentView(R.layout.activity_movie_album);
        // The selection is shared application state, so items picked on other screens are
        // discarded when the album opens.
        MyApplication.instance.selectedItems.clear();
        this.progressBar = findViewById(R.id.progressbar);
        this.progressBar.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Apply the custom font and color to the toolbar's title view.
        for (int i = 0; i < this.toolbar.getChildCount(); i++) {
            View child = this.toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                Typeface typeface = Typeface.createFromAsset(getAssets(), "textfont/" + getString(R.string.proximanovasoftsemibold));
                if (textView.getText().equals(getTitle())) {
                    textView.setTypeface(typeface);
                    textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    textView.setTextSize(18.0f);
                    break;
                }
            }
        }
        getSupportActionBar().setTitle("My Creations");
        this.toolbar.setNavigationOnClickListener(new VideoAlbumCloseClickListener(this));
        this.recyclerView = findViewById(R.id.rvVideoAlbum);
        // The album loads only after this 1000 ms delay, while the progress bar stays visible.
        new Handler().postDelayed(new VideoAlbumLoader(this), 1000);
    }

    /**
     * Replaces the list the adapter will be built from and returns the new list.
     */
    public static ArrayList setVideos(VideoAlbumActivity videoAlbumActivity, ArrayList videos) {
        videoAlbumActivity.videos = videos;
        return videoAlbumActivity.videos;
    }

    public static ArrayList getVideos(VideoAlbumActivity videoAlbumActivity) {
        return videoAlbumActivity.videos;
    }

    /**
     * Builds the list view with a single-column grid and an empty view shown when there are no
     * videos. The list is reversed in place, so calling this twice on the same list would restore
     * the oldest-first order; e.g. [a, b, c] becomes [c, b, a] on the first call and [a, b, c] on
     * the second.
     */
    public static void setupRecyclerView(VideoAlbumActivity videoAlbumActivity) {
        videoAlbumActivity.recyclerView.setLayoutManager(new GridLayoutManager(videoAlbumActivity.getApplicationContext(), 1));
        videoAlbumActivity.recyclerView.setEmptyView(videoAlbumActivity.findViewById(R.id.list_empty));
        videoAlbumActivity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Show the newest videos first.
        Collections.reverse(videoAlbumActivity.videos);
        videoAlbumActivity.adapter = new PublishedVideoAdapter(videoAlbumActivity, videoAlbumActivity.videos);
        videoAlbumActivity.recyclerView.setAdapter(videoAlbumActivity.adapter);
    }
    
    public static ArrayList getGalleryItems(VideoAlbumActivity videoAlbumActivity) {
        return videoAlbumActivity.galleryItems;
    }
    
    public static ProgressBar getProgressBar(VideoAlbumActivity videoAlbumActivity) {
        return videoAlbumActivity.progressBar;
    }
}

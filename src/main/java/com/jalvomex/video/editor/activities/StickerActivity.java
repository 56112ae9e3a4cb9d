/*
 * Shows every image in the assets "stickers" folder as a grid and returns the index of the tapped
 * one to the caller. onCreate records the screen width, styles the toolbar, decodes all stickers
 * into memory through loadStickers and hands the list to StickerAdapter. StickerAdapter sizes each
 * cell to a third of the screen width. StickerItemClickListener reports the tapped position as a
 * RESULT_OK extra and finishes. The toolbar's back arrow simply runs onBackPressed.
 */
package com.jalvomex.video.editor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalvomex.video.editor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerActivity extends AppCompatActivity {
    public AssetManager assets;
    public GridView stickerGrid;
    public Toolbar toolbar;
    public int screenWidth;

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Kept for StickerViewHolder, which sizes each cell from it; e.g. a 1080 px wide screen
        // gives 360 px square cells.
        this.screenWidth = displayMetrics.widthPixels;
        this.assets = getAssets();
        this.toolbar = findViewById(R.id.sticker_toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Apply the custom font and color to the toolbar's title view.
        for (int i = 0; i < this.toolbar.getChildCount(); i++) {
            View child = this.toolbar.getChildAt(i);
            // The title view is found by matching the activity title, so this must run before
            // setTitle replaces the text with "Sticker".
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
        getSupportActionBar().setTitle("Sticker");
        this.stickerGrid = findViewById(R.id.sticker_gridview);
        this.stickerGrid.setAdapter(new StickerAdapter(this, getApplicationContext(), loadStickers()));
        this.toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
        this.stickerGrid.setOnItemClickListener(new StickerItemClickListener(this));
    }

    /**
     * Decodes the stickers in the order assets.list returns them, and that order gives the
     * positions the caller receives. If decodeStream cannot read a file it yields null, which is
     * still added, so later indexes stay aligned with the file list. An IOException skips the
     * remaining files, leaving only those decoded up to that point; an empty or missing folder
     * gives an empty grid.
     */
    public ArrayList<Bitmap> loadStickers() {
        ArrayList<Bitmap> stickers = new ArrayList<>();
        try {
            for (String fileName : this.assets.list("stickers")) {
                try (InputStream in = this.assets.open("stickers/" + fileName)) {
                    stickers.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (IOException unused) {
        }
        return stickers;
    }

    public class StickerAdapter extends BaseAdapter {
        public final StickerActivity activity;
        public ArrayList<Bitmap> bitmaps;
        public Context context;
        public LayoutInflater inflater;

        /**
         * Every item reports id 0, so the id passed to the click listener does not identify the
         * sticker; position does.
         */
        public long getItemId(int i) {
            return 0;
        }

        public StickerAdapter(final StickerActivity stickerActivity, Context context, ArrayList<Bitmap> bitmaps) {
            this.activity = stickerActivity;
            this.bitmaps = bitmaps;
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        public int getCount() {
            return this.bitmaps.size();
        }

        public Object getItem(int position) {
            return this.bitmaps.get(position);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            StickerViewHolder stickerViewHolder;
            // Cells are inflated and given a holder only on first use; recycled views reuse the
            // holder stored in the tag, so sizing in StickerViewHolder happens once per view.
            if (view == null) {
                view = this.inflater.inflate(R.layout.item_sticker, viewGroup, false);
                stickerViewHolder = new StickerViewHolder(this, view);
                view.setTag(stickerViewHolder);
            } else {
                stickerViewHolder = (StickerViewHolder) view.getTag();
            }
            stickerViewHolder.image.setImageBitmap(this.bitmaps.get(i));
            return view;
        }

        private class StickerViewHolder {
            public ImageView image;

            public StickerViewHolder(StickerAdapter stickerAdapter, View view) {
                this.image = view.findViewById(R.id.img_sticker);
                this.image.getLayoutParams().width = StickerActivity.getScreenWidth(stickerAdapter.activity) / 3;
                this.image.getLayoutParams().height = StickerActivity.getScreenWidth(stickerAdapter.activity) / 3;
            }
        }
    }

    class ToolbarBackClickListener implements View.OnClickListener {
        public final StickerActivity activity;

        public ToolbarBackClickListener(StickerActivity stickerActivity) {
            this.activity = stickerActivity;
        }

        @Override
        public void onClick(View v) {
            // Going back finishes without a result, so the caller receives RESULT_CANCELED and no
            // position.
            this.activity.onBackPressed();
        }
    }

    class StickerItemClickListener implements AdapterView.OnItemClickListener {
        public final StickerActivity activity;

        public StickerItemClickListener(StickerActivity stickerActivity) {
            this.activity = stickerActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Intent intent = new Intent();
            // position is the index into the list built by loadStickers.
            intent.putExtra("position", position);
            // The result must be set before finish so the caller receives the position.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    public static int getScreenWidth(StickerActivity stickerActivity) {
        return stickerActivity.screenWidth;
    }
}

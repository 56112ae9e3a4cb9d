/*
 * Drives the editing preview. onCreate binds the views, puts the theme and frame adapters into one
 * horizontal option list swapped by two buttons, builds the duration sheet and wires the text,
 * sticker, music and create buttons. Playback is PreviewPlayer, a Runnable that reposts itself on
 * handler; it shows application.createdImages one per tick through Glide and moves the seek bar
 * with it. PreviewRestartTask runs on the main thread before PreviewSetupTask starts on a worker
 * thread, and createVideo runs the restart task again before starting CreateVideoService and
 * ProgressActivity.
 */
package com.jalvomex.video.editor.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.service.CreateVideoService;
import com.jalvomex.video.editor.service.ImageCreatorService;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.IOException;

import app.editor.listeners.AddTextClickListener;
import app.editor.listeners.AlignCenterClickListener;
import app.editor.listeners.AlignLeftClickListener;
import app.editor.listeners.AlignRightClickListener;
import app.editor.listeners.ColorPickerBinder;
import app.editor.listeners.FontPickerBinder;
import app.editor.listeners.FontSizeSeekListener;
import app.editor.listeners.PreviewApplyClickListener;
import app.editor.listeners.PreviewExitListener;
import app.editor.listeners.PreviewFirstTabListener;
import app.editor.listeners.PreviewGlideClearTask;
import app.editor.listeners.PreviewGlideListener;
import app.editor.listeners.PreviewItemClickListener;
import app.editor.listeners.PreviewLayoutSizeListener;
import app.editor.listeners.PreviewPlayClickListener;
import app.editor.listeners.PreviewResetClickListener;
import app.editor.listeners.PreviewRestartTask;
import app.editor.listeners.PreviewSaveClickListener;
import app.editor.listeners.PreviewSecondTabListener;
import app.editor.listeners.PreviewSeekBarListener;
import app.editor.listeners.PreviewSetupTask;
import app.editor.listeners.PreviewThirdTabListener;
import app.editor.listeners.VisibilityAnimationListener;
import app.editor.widgets.ColorPickerView;
import app.editor.widgets.FontPickerView;
import app.editor.widgets.PreviewTextView;
import app.editor.widgets.TextEditorView;
import app.gallery.adapters.ColorAdapter;
import app.gallery.adapters.FontAdapter;
import app.gallery.adapters.FrameAdapter;
import app.gallery.adapters.ThemeAdapter;
import app.video.util.FileUtils;

/**
 * Plays the transition frames of the selection while the user picks the theme, frame, duration,
 * text, stickers and music, then makes the video.
 */
public class PreviewActivity extends AppCompatActivity {
    /**
     * Request code for the sticker picker; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_STICKER = 1;
    public MyApplication application;
    public FrameLayout previewContainer;
    public ImageView previewImage;
    public ImageView frameImage;
    public ImageView overlayView;
    public TextEditorView textEditor;
    public IndicatorSeekBar seekBar;
    public RecyclerView optionList;
    public ThemeAdapter themeAdapter;
    public FrameAdapter frameAdapter;
    public BottomSheetDialog durationSheet;
    /**
     * Created with the activity, so onCreate and the tasks can use it before any restart.
     */
    public PreviewPlayer player = new PreviewPlayer();
    /**
     * Made on the thread that constructs the activity, the main thread, so runnables posted here,
     * the player among them, run there.
     */
    public Handler handler = new Handler();
    /**
     * Font names and colour values are copied from a FontAdapter and a ColorAdapter that onCreate
     * builds just to read their lists.
     */
    public String[] fonts;
    public int[] colors;
    public String selectedFont;
    public String selectedTool;
    public boolean imageMode;
    /**
     * What a tap in the text options grid applies: 1 font, 2 colour, 3 image.
     */
    public int selectedOption = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        application = MyApplication.instance;
        fonts = new FontAdapter(this).fontNames;
        colors = new ColorAdapter(this).colors;
        previewContainer = findViewById(R.id.previewContainer);
        previewImage = findViewById(R.id.ivPreview);
        frameImage = findViewById(R.id.ivFrame);
        overlayView = findViewById(R.id.ivOverlay);
        textEditor = findViewById(R.id.textEditor);
        textEditor.overlayView = frameImage;
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekChangeListener(new PreviewSeekBarListener(this));
        LinearLayout previewArea = findViewById(R.id.llPreviewArea);
        // Registered as a global layout listener, so it runs after the area has been laid out and
        // its size is known.
        previewArea.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutSizeListener(this, previewArea));
        previewContainer.setOnClickListener(new OverlayAnimator(this));

        themeAdapter = new ThemeAdapter(this);
        frameAdapter = new FrameAdapter(this);
        optionList = findViewById(R.id.rvOptions);
        optionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Themes are shown first; btnTheme and btnFrame swap the adapter on this same list.
        optionList.setAdapter(themeAdapter);
        RecyclerView durations = new RecyclerView(this);
        durations.setLayoutManager(new LinearLayoutManager(this));
        durations.setAdapter(new DurationAdapter(this));
        // The sheet's content is a list built in code, not inflated from a layout.
        durationSheet = new BottomSheetDialog(this);
        durationSheet.setContentView(durations);

        findViewById(R.id.btnTheme).setOnClickListener(v -> optionList.setAdapter(themeAdapter));
        findViewById(R.id.btnFrame).setOnClickListener(v -> optionList.setAdapter(frameAdapter));
        findViewById(R.id.btnDuration).setOnClickListener(v -> durationSheet.show());
        findViewById(R.id.btnText).setOnClickListener(new AddTextClickListener(this));
        // The picker's result comes back to onActivityResult under REQUEST_STICKER.
        findViewById(R.id.btnSticker).setOnClickListener(v -> startActivityForResult(new Intent(this, StickerActivity.class), REQUEST_STICKER));
        findViewById(R.id.btnMusic).setOnClickListener(v -> startActivity(new Intent(this, SongEditActivity.class)));
        findViewById(R.id.btnCreate).setOnClickListener(v -> createVideo());

        // Reapplies the frame stored in the application, so the overlay matches the earlier
        // choice; with -1 stored, this deletes the frame file.
        setFrame(getFrame());
        // Set before the restart task runs; until then frameDelay is 0, and run would repost
        // itself with no delay.
        player.setFrameDuration(application.getImageDuration());
        // The restart task runs synchronously here, while PreviewSetupTask continues on its own
        // thread, so onCreate returns without waiting for it.
        new PreviewRestartTask(this).run();
        new Thread(new PreviewSetupTask(this)).start();
    }

    /**
     * Makes the frames again with no limit, encodes them into the video, and follows both on the
     * progress screens.
     */
    public void createVideo() {
        // The same restart task as in onCreate, run before the service is started.
        new PreviewRestartTask(this).run();
        startService(new Intent(this, CreateVideoService.class));
        startActivity(new Intent(this, ProgressActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK) {
            try {
                // The result's "position" extra indexes the listing of the stickers asset folder,
                // defaulting to 0, so the picker has to list that folder in the same order.
                String sticker = getAssets().list("stickers")[data.getIntExtra("position", 0)];
                // Decoded at full size from the asset stream and handed to the text editor as a
                // sticker.
                textEditor.addSticker(BitmapFactory.decodeStream(getAssets().open("stickers/" + sticker)));
            } catch (IOException e) {
                // An unreadable asset is only printed, and no sticker is added.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through PreviewExitListener
        // on Yes; No just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Leave this video?")
                .setPositiveButton("Yes", new PreviewExitListener(this))
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // PreviewPlayer reposts itself without end, so its pending callback has to be removed or
        // it keeps running against a destroyed activity.
        handler.removeCallbacks(player);
    }

    /**
     * Starts the preview again from the first frame, forgetting the frames shown before.
     */
    public void reset() {
        // previewImage is changed directly, so reset must be called on the main thread; the Glide
        // clear is posted there as well.
        player.index = 0;
        previewImage.setImageDrawable(null);
        runOnUiThread(new PreviewGlideClearTask(this));
    }

    public int getFrame() {
        return application.frame;
    }

    /**
     * Shows the chosen frame over the preview; -1 removes the frame overlay.
     */
    public void setFrame(int frame) {
        application.setFrame(frame);
        // -1 means no frame: the overlay file is deleted and the image cleared. Any other value is
        // used as a drawable resource id.
        if (frame == -1) {
            FileUtils.deleteFile(FileUtils.frameFile);
            frameImage.setImageDrawable(null);
        } else {
            frameImage.setImageResource(frame);
        }
    }

    /**
     * Shows the created frames one after another, each photo's transition over the chosen
     * duration, and starts over when all are shown.
     */
    public class PreviewPlayer implements Runnable {
        /**
         * Index into application.createdImages of the next frame to show; it doubles as the seek
         * bar progress.
         */
        public int index = 0;
        /**
         * Milliseconds between ticks; 0 until setFrameDuration is called.
         */
        public long frameDelay;
        /**
         * Checked on every tick; ticks keep running while paused but show nothing new.
         */
        public boolean paused = false;

        public void setFrameDuration(float seconds) {
            // Spreads one photo's seconds over its frames and truncates. For instance, 2 s with 25
            // frames per photo gives 2000/25 = 80 ms.
            frameDelay = (long) (seconds * 1000 / ImageCreatorService.FRAMES_PER_PHOTO);
        }

        public void restart() {
            index = 0;
            // n photos have n-1 transitions, so 5 photos give 4*FRAMES_PER_PHOTO; with 0 or 1
            // photo the max is held at 1.
            seekBar.setMax(Math.max(1, (application.getSelectedImages().size() - 1) * ImageCreatorService.FRAMES_PER_PHOTO));
            // Removing before posting keeps a single chain of ticks; two chains would each advance
            // index and double the speed.
            handler.removeCallbacks(this);
            handler.post(this);
        }

        @Override
        public void run() {
            int created = application.createdImages.size();
            // Shows the next created frame if there is one. The listener receives Glide's result,
            // and the seek bar follows index.
            if (!paused && index < created) {
                // DiskCacheStrategy.NONE stops Glide caching frames on disk, so each load reads
                // the file at that path as it is now.
                Glide.with(PreviewActivity.this).load(application.createdImages.get(index))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(new PreviewGlideListener(PreviewActivity.this)).submit();
                seekBar.setProgress(index);
                index++;
            } else if (!paused && created > 0 && ImageCreatorService.imagesReady) {
                index = 0;
            }
            // Reposts whether paused or not, so the loop ends only when its callback is removed,
            // as onDestroy and restart do.
            handler.postDelayed(this, frameDelay);
        }
    }

    /**
     * A tap on the preview pauses or resumes it, with the play state flashing over it.
     */
    public static class OverlayAnimator implements View.OnClickListener {
        public final PreviewActivity activity;

        public OverlayAnimator(PreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Takes effect on the player's next tick, within one frameDelay.
            activity.player.paused = !activity.player.paused;
            // The icon shows the new state: pause when now paused, play when resumed.
            activity.overlayView.setImageResource(activity.player.paused ? R.drawable.ic_pause : R.drawable.ic_play);
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(800);
            // The animation listener is handed this click listener, not the view.
            animation.setAnimationListener(new VisibilityAnimationListener(this));
            activity.overlayView.startAnimation(animation);
        }
    }

    /**
     * The per-photo durations to choose from in the duration sheet.
     */
    public static class DurationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Seven choices in seconds per photo. All are exact in binary floating point, so the exact
         * equality in onBindViewHolder matches a duration that was set from this array.
         */
        public static final float[] DURATIONS = {1f, 1.5f, 2f, 2.5f, 3f, 4f, 5f};
        public final PreviewActivity activity;

        public DurationAdapter(PreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_duration, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The label prints Float.toString, for example "1.0 s" or "2.5 s", and the box is
            // checked when this value equals the current duration exactly.
            float duration = DURATIONS[position];
            ((TextView) holder.itemView.findViewById(R.id.tvDuration)).setText(duration + " s");
            ((CheckBox) holder.itemView.findViewById(R.id.cbSelect)).setChecked(duration == getImageDuration(activity));
            // Each row gets its own listener holding the adapter and that row's duration.
            holder.itemView.setOnClickListener(new PreviewApplyClickListener(this, duration));
        }

        @Override
        public int getItemCount() {
            // A fixed count from DURATIONS, positions 0 to 6.
            return DURATIONS.length;
        }
    }

    /**
     * Wires the text options sheet: the font, colour and options tabs, the grid, alignment, size,
     * play, reset and save, and the colour and font pickers.
     */
    public static void setupTextOptions(PreviewActivity activity, View sheet) {
        ImageView fontTab = sheet.findViewById(R.id.ivTabFont);
        ImageView colorTab = sheet.findViewById(R.id.ivTabColor);
        ImageView optionsTab = sheet.findViewById(R.id.ivTabOptions);
        GridView grid = sheet.findViewById(R.id.gvTextItems);
        LinearLayout options = sheet.findViewById(R.id.llTextOptions);
        // All three tab listeners receive the same three tabs, grid and options layout.
        PreviewFirstTabListener firstTab = new PreviewFirstTabListener(activity, fontTab, colorTab, optionsTab, grid, options);
        fontTab.setOnClickListener(firstTab);
        colorTab.setOnClickListener(new PreviewSecondTabListener(activity, fontTab, colorTab, optionsTab, grid, options));
        optionsTab.setOnClickListener(new PreviewThirdTabListener(activity, fontTab, colorTab, optionsTab, grid, options));
        // One item listener serves the grid whatever tab is showing.
        grid.setOnItemClickListener(new PreviewItemClickListener(activity));
        sheet.findViewById(R.id.btnAlignLeft).setOnClickListener(new AlignLeftClickListener(activity));
        sheet.findViewById(R.id.btnAlignCenter).setOnClickListener(new AlignCenterClickListener(activity));
        sheet.findViewById(R.id.btnAlignRight).setOnClickListener(new AlignRightClickListener(activity));
        ((SeekBar) sheet.findViewById(R.id.sbFontSize)).setOnSeekBarChangeListener(new FontSizeSeekListener(activity));
        sheet.findViewById(R.id.btnPlayText).setOnClickListener(new PreviewPlayClickListener(activity));
        sheet.findViewById(R.id.btnResetText).setOnClickListener(new PreviewResetClickListener(activity));
        sheet.findViewById(R.id.btnSaveText).setOnClickListener(new PreviewSaveClickListener(activity));
        ColorPickerView colorPicker = sheet.findViewById(R.id.colorPicker);
        // Each picker's listener is also given the picker view it belongs to.
        colorPicker.setListener(new ColorPickerBinder(activity, colorPicker));
        FontPickerView fontPicker = sheet.findViewById(R.id.fontPicker);
        fontPicker.setListener(new FontPickerBinder(activity, fontPicker));
        // Calls the font tab's listener directly, so the sheet opens on the font tab.
        firstTab.onClick(fontTab);
    }

    public static void addText(PreviewActivity activity, String text, int color, String font, int alignment) {
        activity.textEditor.addText(text, color, font, alignment);
    }

    public static void resetPreview(PreviewActivity activity) {
        activity.reset();
    }

    public static MyApplication getMyApplication(PreviewActivity activity) {
        return activity.application;
    }

    /**
     * getVideoPlayer and getPreviewController return the same PreviewPlayer instance.
     */
    public static PreviewPlayer getVideoPlayer(PreviewActivity activity) {
        return activity.player;
    }

    public static PreviewPlayer getPreviewController(PreviewActivity activity) {
        return activity.player;
    }

    public static ImageView getPreviewImage(PreviewActivity activity) {
        return activity.previewImage;
    }

    public static ImageView getOverlayView(PreviewActivity activity) {
        return activity.overlayView;
    }

    public static TextEditorView getTextEditor(PreviewActivity activity) {
        return activity.textEditor;
    }

    /**
     * Reaches through the text editor to its textView field.
     */
    public static PreviewTextView getTextView(PreviewActivity activity) {
        return activity.textEditor.textView;
    }

    public static BottomSheetDialog getDurationSheet(PreviewActivity activity) {
        return activity.durationSheet;
    }

    /**
     * Duration reads and writes go through the shared application rather than a field of this
     * activity.
     */
    public static float getImageDuration(PreviewActivity activity) {
        return activity.application.getImageDuration();
    }

    public static void setImageDuration(PreviewActivity activity, float duration) {
        activity.application.setImageDuration(duration);
    }

    public static String[] getFonts(PreviewActivity activity) {
        return activity.fonts;
    }

    public static int[] getColors(PreviewActivity activity) {
        return activity.colors;
    }

    public static String getSelectedFont(PreviewActivity activity) {
        return activity.selectedFont;
    }

    public static void setSelectedFont(PreviewActivity activity, String font) {
        activity.selectedFont = font;
    }

    public static void setSelectedTool(PreviewActivity activity, String tool) {
        activity.selectedTool = tool;
    }

    public static void setImageMode(PreviewActivity activity, boolean imageMode) {
        activity.imageMode = imageMode;
    }
}

package app.editor.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvomex.video.editor.foldergallery.MyApplication;

import java.io.FileOutputStream;
import java.io.IOException;

import app.video.util.FileUtils;

/**
 * The layer over the preview that holds the texts and stickers being placed. Saving draws them
 * into the frame overlay, which is laid over every frame of the video.
 */
public class TextEditorView extends FrameLayout {
    public PreviewTextView textView;
    /**
     * Shows the saved overlay on the preview.
     */
    public ImageView overlayView;

    public TextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewTextView addText(String text, int color, String font, int alignment) {
        textView = new PreviewTextView(getContext());
        textView.setText(text);
        textView.setFontColor(color);
        textView.setFont(getContext(), font);
        textView.setTextSize(24);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setalignment(alignment);
        return textView;
    }

    public void addSticker(Bitmap sticker) {
        ImageView view = new ImageView(getContext());
        view.setImageBitmap(sticker);
        addView(view, new LayoutParams(getWidth() / 3, getWidth() / 3, Gravity.CENTER));
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    public void setalignment(int alignment) {
        int gravity = alignment == 0 ? Gravity.LEFT : alignment == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
        textView.setGravity(gravity);
        ((LayoutParams) textView.getLayoutParams()).gravity = gravity | Gravity.CENTER_VERTICAL;
        textView.requestLayout();
    }

    public void setFontSize(int size) {
        textView.setTextSize(size);
    }

    public void play() {
        textView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
    }

    /**
     * Takes the unsaved texts and stickers off the preview.
     */
    public void reset() {
        removeAllViews();
        textView = null;
    }

    /**
     * Draws the texts and stickers, at the video size, over the chosen frame into the overlay
     * file.
     */
    public void save() {
        int width = MyApplication.videoWidth;
        int height = MyApplication.videoHeight;
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        Bitmap frame = BitmapFactory.decodeFile(FileUtils.frameFile.getAbsolutePath());
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, width, height), null);
        }
        canvas.scale(width / (float) getWidth(), height / (float) getHeight());
        draw(canvas);
        FileUtils.frameFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(FileUtils.frameFile)) {
            overlay.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        overlayView.setImageBitmap(overlay);
        reset();
    }
}

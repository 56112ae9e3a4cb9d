/*
 * Applies a tapped frame. It records the choice on PreviewActivity and refreshes the previously
 * and newly chosen cells. For a real frame it also renders the drawable, scaled to the app's video
 * width and height, into FileUtils.frameFile as a PNG. Tapping the frame already in use does
 * nothing.
 */
package app.gallery.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.graphics.BitmapScaler;
import app.video.util.FileUtils;

import com.jalvomex.video.editor.foldergallery.MyApplication;

import java.io.FileOutputStream;

public class FrameClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final int resId;
    public final int position;


    public FrameClickListener(FrameAdapter adapter, int resId, int position) {
        this.adapter = adapter;
        this.resId = resId;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // The listener acts only when the choice changes, so the same frame file is not encoded
        // twice.
        if (this.resId != this.adapter.activity.getFrame()) {
            this.adapter.activity.setFrame(this.resId);
            // -1 is the no-frame entry: the activity's frame is still set, but no file is written
            // and selectedFrame does not move.
            if (this.resId != -1) {
                // The old position is refreshed before selectedFrame is overwritten, so both the
                // old and the new cell rebind against the activity's new frame.
                this.adapter.notifyItemChanged(this.adapter.selectedFrame);
                this.adapter.notifyItemChanged(this.position);
                this.adapter.selectedFrame = this.position;
                // The previous frame file is deleted before the new one is rendered, so a failed
                // render leaves no old frame behind.
                FileUtils.deleteFile(FileUtils.frameFile);
                try {
                    Bitmap bitmap = BitmapScaler.scale(
                            BitmapFactory.decodeResource(this.adapter.activity.getResources(), this.resId),
                            MyApplication.videoWidth,
                            MyApplication.videoHeight
                    );
                    try (FileOutputStream out = new FileOutputStream(FileUtils.frameFile)) {
                        // PNG keeps the frame's transparency; PNG is lossless, so the quality
                        // value 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    }
                    // The full video-size bitmap is released as soon as it is written.
                    bitmap.recycle();
                    System.gc();
                } catch (Exception e) {
                }
            }
        }
    }
}

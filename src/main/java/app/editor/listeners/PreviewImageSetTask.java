/*
 * Sets a drawable delivered by PreviewGlideListener on the preview activity's image view; it is
 * posted with runOnUiThread because views may only be changed on that thread.
 */
package app.editor.listeners;

import android.graphics.drawable.Drawable;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewImageSetTask implements Runnable {
    public final PreviewGlideListener owner;
    public final Drawable drawable;

    public PreviewImageSetTask(PreviewGlideListener owner, Drawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        PreviewActivity.getPreviewImage(owner.activity).setImageDrawable(drawable);
    }
}

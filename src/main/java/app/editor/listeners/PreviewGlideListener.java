/*
 * Listens to a Glide request for the preview image: a ready drawable is posted to the UI thread
 * through PreviewImageSetTask, and a failed load is ignored.
 */
package app.editor.listeners;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewGlideListener implements RequestListener {
    public final PreviewActivity activity;

    public PreviewGlideListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the request loads a Drawable; another resource type would throw
        // ClassCastException here.
        Drawable drawable = (Drawable) resource;
        activity.runOnUiThread(new PreviewImageSetTask(this, drawable));
        // Returning false in both callbacks lets Glide carry on with its normal target handling.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}

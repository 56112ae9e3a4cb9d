package app.editor.listeners;

import android.graphics.drawable.Drawable;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewGlideListener implements c.b.a.g.g {
    public final PreviewActivity activity;

    public PreviewGlideListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Object resource, Object model, c.b.a.g.a.h target, c.b.a.c.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // The drawable is set through runOnUiThread, so the image view is only touched on the UI
        // thread.
        activity.runOnUiThread(new PreviewImageSetTask(this, drawable));
        return false;
    }

    /**
     * Failures are ignored, and the preview is left unchanged.
     */
    @Override
    public boolean a(c.b.a.c.b.A exception, Object model, c.b.a.g.a.h target, boolean isFirstResource) {
        return false;
    }
}

/*
 * Copies a linear layout's measured height to the preview container once, after a global layout
 * pass.
 */
package app.editor.listeners;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PreviewActivity activity;
    public final LinearLayout layout;

    public PreviewLayoutSizeListener(PreviewActivity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public void onGlobalLayout() {
        // Older releases only have removeGlobalOnLayoutListener; removing this listener first
        // means later layout passes do not call it again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        layout.getMeasuredWidth();
        // Only the params object is changed and no requestLayout is made here, so the new height
        // takes effect on the container's next layout.
        activity.previewContainer.getLayoutParams().height = layout.getMeasuredHeight();
    }
}

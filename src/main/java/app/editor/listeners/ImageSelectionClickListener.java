/*
 * Hands a click to ImageSelectionActivity.handleDoneClick for the activity it was built with; the
 * clicked view is not used.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.ImageSelectionActivity;

public class ImageSelectionClickListener implements View.OnClickListener {

    public final ImageSelectionActivity activity;

    public ImageSelectionClickListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSelectionActivity.handleDoneClick(activity);
    }
}

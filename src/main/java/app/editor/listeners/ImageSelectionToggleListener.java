/*
 * Shows or hides the toggle layout of the image selection screen on each click.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.ImageSelectionActivity;

public class ImageSelectionToggleListener implements View.OnClickListener {
    public final ImageSelectionActivity activity;

    public ImageSelectionToggleListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as shown; INVISIBLE or GONE both make the click show it, and a shown
        // layout becomes GONE so it frees its space.
        if (ImageSelectionActivity.getToggleLayout(activity).getVisibility() == View.VISIBLE) {
            ImageSelectionActivity.getToggleLayout(activity).setVisibility(View.GONE);
        } else {
            ImageSelectionActivity.getToggleLayout(activity).setVisibility(View.VISIBLE);
        }
    }
}

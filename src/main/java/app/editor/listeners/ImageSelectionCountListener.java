/*
 * A click callback that refreshes parts of the image selection screen from the application's
 * selected-image list. It writes that list's size into the count text and redraws the
 * selected-images adapter. It shows the list_empty1 view only when the size is zero and hides it
 * otherwise. The album adapter is not redrawn, and the callback's view and object arguments are
 * ignored.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.ImageSelectionActivity;
import app.gallery.listeners.ClickCallback;

public class ImageSelectionCountListener implements ClickCallback<Object> {

    public final ImageSelectionActivity activity;

    public ImageSelectionCountListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, Object o) {
        ImageSelectionActivity.getCountText(activity).setText(String.valueOf(ImageSelectionActivity.getApp(activity).getSelectedImages().size()));
        ImageSelectionActivity.getSelectedAdapter(activity).notifyDataSetChanged();
        LinearLayout emptyView = activity.findViewById(R.id.list_empty1);
        if (ImageSelectionActivity.getApp(activity).getSelectedImages().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}

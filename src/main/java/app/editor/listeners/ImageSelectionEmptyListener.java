/*
 * A click callback that refreshes the image selection screen. It forces the selected-images layout
 * visible, then redraws the album adapter and the selected adapter. Last it toggles the
 * list_empty1 view: visible when the application's selected-image list is empty, gone otherwise.
 * Unlike the count and item listeners, it leaves the count text unchanged, and it ignores its view
 * and object arguments.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.ImageSelectionActivity;
import app.gallery.listeners.ClickCallback;

public class ImageSelectionEmptyListener implements ClickCallback<Object> {

    public final ImageSelectionActivity activity;

    public ImageSelectionEmptyListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, Object o) {
        // Shows the selected-images panel before both adapters run notifyDataSetChanged().
        ImageSelectionActivity.getSelectedLayout(activity).setVisibility(View.VISIBLE);
        ImageSelectionActivity.getAlbumAdapter(activity).notifyDataSetChanged();
        ImageSelectionActivity.getSelectedAdapter(activity).notifyDataSetChanged();
        LinearLayout emptyView = activity.findViewById(R.id.list_empty1);
        if (ImageSelectionActivity.getApp(activity).getSelectedImages().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}

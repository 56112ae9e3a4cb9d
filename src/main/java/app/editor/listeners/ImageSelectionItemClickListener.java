/*
 * Refreshes the whole image selection screen after an item click. The count text gets the size of
 * the application's selected-image list, and both the album and selected adapters redraw. The size
 * is then logged, and the list_empty1 view is shown only for an empty selection. This combines the
 * work of the count listener and the empty listener, except that it does not force the selected
 * layout visible.
 */
package app.editor.listeners;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.ImageSelectionActivity;
import app.gallery.listeners.ClickCallback;

public class ImageSelectionItemClickListener implements ClickCallback<Object> {

    public final ImageSelectionActivity activity;

    public ImageSelectionItemClickListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object o) {
        ImageSelectionActivity.getCountText(activity).setText(String.valueOf(ImageSelectionActivity.getApp(activity).getSelectedImages().size()));
        ImageSelectionActivity.getAlbumAdapter(activity).notifyDataSetChanged();
        ImageSelectionActivity.getSelectedAdapter(activity).notifyDataSetChanged();
        Log.d("TAG", "onItemClick: " + ImageSelectionActivity.getApp(activity).getSelectedImages().size());
        LinearLayout emptyView = activity.findViewById(R.id.list_empty1);
        if (ImageSelectionActivity.getApp(activity).getSelectedImages().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }
}

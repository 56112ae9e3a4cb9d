/*
 * Shows the images selected in the shared application state as a grid, with a remove button on
 * each, and can pad the grid with invisible placeholder cells. Counts and binds read
 * app.getSelectedImages() on each call, so the list held by MyApplication decides what appears.
 * swapItems reorders that list in place, and showAllItems switches the padding off. Remove buttons
 * are hidden while three or fewer images remain and the activity's showAllImages is set.
 */
package app.gallery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.ImageEditActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import app.common.LogMessageBuilder;
import app.gallery.model.CollageItem;
import app.gallery.listeners.ClickCallback;

import java.util.ArrayList;
import java.util.Collections;

public class SelectedImageAdapter extends RecyclerView.Adapter {
    public ImageEditActivity activity;
    public MyApplication app;
    public LayoutInflater inflater;
    public RequestManager imageLoader;

    public ClickCallback<Object> listener;

    /**
     * False by default, so the grid is padded; set it to true to show exactly the selected images.
     */
    public boolean showAllItems = false;

    public SelectedImageAdapter(ImageEditActivity activity) {
        this.activity = activity;
        this.app = MyApplication.instance;
        inflater = LayoutInflater.from(activity);
        imageLoader = Glide.with(activity);
    }

    /**
     * Swaps two entries in the shared list and reports the move; any exception, such as one from
     * an out-of-range index, is caught and no move is notified.
     */
    public synchronized void swapItems(int first, int second) {
        try {
            Collections.swap(app.getSelectedImages(), first, second);
            notifyItemMoved(first, second);
        } catch (Exception e) {
        }
    }

    // Type 1 marks an empty placeholder slot after the selected images
    @Override
    public int getItemViewType(int position) {
        if (!showAllItems && position >= app.getSelectedImages().size())
            return 1;
        else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = inflater.inflate(R.layout.grid_selected_item, parent, false);

        final RecyclerView.ViewHolder holder = new SelectedImageAdapter.ViewHolder(itemView);
        if (getItemViewType(viewType) == 1) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    /**
     * True while three or fewer images are selected and the activity shows all images; with 3
     * images and that flag set, remove buttons are hidden.
     */
    public final boolean hasFewItems() {
        return (app.getSelectedImages().size() <= 3 && activity.showAllImages);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // INVISIBLE keeps the placeholder's cell size in the grid while hiding its contents.
        if (getItemViewType(position) == 1) {
            viewHolder.container.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.container.setVisibility(View.VISIBLE);
            ArrayList<CollageItem> images = app.getSelectedImages();
            // Falls back to an empty CollageItem if the position is past the end of the list.
            CollageItem item = images.size() <= position ? new CollageItem() : images.get(position);
            System.out.println(LogMessageBuilder.begin(">>>> path::::").append(item.imagePath).toString());
            imageLoader.load(item.imagePath).into(viewHolder.getThumbImage());

            if (hasFewItems()) {
                viewHolder.getRemoveButton().setVisibility(View.GONE);
            } else {
                viewHolder.getRemoveButton().setVisibility(View.VISIBLE);
            }

            // The listener keeps the item and the position from this bind.
            viewHolder.getRemoveButton().setOnClickListener(new ImageRemoveListener(this, item, position));
        }
    }

    // Unless all items are shown, 20 extra placeholder slots follow the selected images
    @Override
    public int getItemCount() {
        ArrayList<CollageItem> images = app.getSelectedImages();
        // With 3 selected images this gives 23 rows, of which positions 3 to 22 are type 1.
        return showAllItems ? images.size() : images.size() + 20;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView thumbImage, removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            this.container = itemView;
            this.thumbImage = itemView.findViewById(R.id.ivThumb);
            this.removeButton = itemView.findViewById(R.id.ivRemove);
        }

        ImageView getThumbImage() {
            return thumbImage;
        }

        ImageView getRemoveButton() {
            return removeButton;
        }
    }
}

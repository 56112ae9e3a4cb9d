/*
 * Shows the app's ordered selection list as thumbnails, each with a remove button. The count and
 * the items come live from the singleton. swapItems reorders that shared list in place and reports
 * a move, which suits drag-to-reorder. Removal goes through SelectedPreviewClickListener, which
 * adjusts currentIndex, removes the item and refreshes every cell.
 */
package app.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import java.util.ArrayList;
import java.util.Collections;

import app.gallery.model.CollageItem;
import app.gallery.listeners.ClickCallback;

public class SelectedImagesAdapter extends RecyclerView.Adapter {

    public MyApplication app = MyApplication.instance;

    public LayoutInflater inflater;
    public RequestManager glide;

    public ClickCallback<Object> clickListener;

    /**
     * The method is synchronized on the adapter so two swaps cannot interleave, and
     * Collections.swap throws IndexOutOfBoundsException if either position is outside the list.
     * For adjacent positions, such as 2 and 3, a swap and a single move are the same change.
     */
    public synchronized void swapItems(int fromPosition, int toPosition) {
        Collections.swap(app.getSelectedImages(), fromPosition, toPosition);
        this.notifyItemMoved(fromPosition, toPosition);
    }



    public SelectedImagesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.glide = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return this.app.getSelectedImages().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SelectedImagesViewHolder selectedImagesViewHolder = (SelectedImagesViewHolder) viewHolder;

        selectedImagesViewHolder.rootView.setVisibility(View.VISIBLE);



        ArrayList<CollageItem> selectedImages = this.app.getSelectedImages();
        // A position past the end binds an empty CollageItem instead of throwing, which covers a
        // list that shrank before the RecyclerView rebound its cells.
        CollageItem item = selectedImages.size() <= position ? new CollageItem() : selectedImages.get(position);
        this.glide.load(item.imagePath).into(SelectedImagesViewHolder.getThumbnail(selectedImagesViewHolder));
        // The remove button is hidden while the selection holds 2 or fewer images, so this screen
        // cannot take it below 2; with 3 images every cell shows the button.
        if (this.app.getSelectedImages().size() <= 2) {
            SelectedImagesViewHolder.getRemoveButton(selectedImagesViewHolder).setVisibility(View.GONE);
        } else {
            SelectedImagesViewHolder.getRemoveButton(selectedImagesViewHolder).setVisibility(View.VISIBLE);
        }
        // The listener holds this bind's position and item; because a removal is followed by
        // notifyDataSetChanged, every cell rebinds and its stored position stays current.
        SelectedImagesViewHolder.getRemoveButton(selectedImagesViewHolder)
                .setOnClickListener(new SelectedPreviewClickListener(this, position, item));
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        SelectedImagesViewHolder selectedImagesViewHolder = new SelectedImagesViewHolder(this.inflater.inflate(R.layout.grid_selected_item, viewGroup, false));
        // The root view is made visible when the cell is created and again on every bind.
        selectedImagesViewHolder.rootView.setVisibility(View.VISIBLE);

        return selectedImagesViewHolder;
    }

    public class SelectedImagesViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView removeButton;
        public View rootView;


        public SelectedImagesViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            thumbnail = itemView.findViewById(R.id.ivThumb);
            removeButton = itemView.findViewById(R.id.ivRemove);
            itemView.findViewById(R.id.clickableView);

        }



        public static ImageView getThumbnail(SelectedImagesViewHolder selectedImagesViewHolder) {
            return selectedImagesViewHolder.thumbnail;
        }


        public static ImageView getRemoveButton(SelectedImagesViewHolder selectedImagesViewHolder) {
            return selectedImagesViewHolder.removeButton;
        }

    }
}

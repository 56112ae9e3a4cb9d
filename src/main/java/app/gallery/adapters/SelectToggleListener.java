/*
 * Toggles a grid image in or out of the app's shared selection when its cell is tapped. It then
 * rebinds only that cell and passes the item to the adapter's callback. A cell whose thumbnail has
 * no drawable is refused with a toast, because its image never loaded.
 */
package app.gallery.adapters;

import android.view.View;
import android.widget.Toast;

import app.gallery.model.CollageItem;

public class SelectToggleListener implements View.OnClickListener {
    public final FolderImagesAdapter owner;
    public final FolderImagesAdapter.FolderImagesViewHolder holder;
    public final CollageItem item;
    public final int position;


    public SelectToggleListener(FolderImagesAdapter owner, FolderImagesAdapter.FolderImagesViewHolder holder, CollageItem item, int position) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        if (this.holder.thumbnail.getDrawable() == null) {
            Toast.makeText(this.owner.app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }
        // Both the membership test and the removal use list equality, while additions go through
        // the app's addSelectedImage.
        if (this.owner.app.getSelectedImages().contains(this.item)) {
            this.owner.app.getSelectedImages().remove(this.item);
        } else {
            this.owner.app.addSelectedImage(this.item);
        }
        // Only this cell is rebound, which updates its selection overlay straight away.
        this.owner.notifyItemChanged(this.position);
        if (this.owner.clickListener != null) {
            this.owner.clickListener.onItemClick(view, this.item);
        }
    }
}

/*
 * Removes a tapped image from the app's selection by its list position. In edit mode it first
 * pulls the app's currentIndex back so the index stays inside the shorter list. It then shows a
 * warning toast when the owner reports too few items, refreshes every row and passes the item to
 * the owner's listener.
 */
package app.gallery.adapters;

import android.view.View;
import android.widget.Toast;

import app.gallery.model.CollageItem;

public class ImageRemoveListener implements View.OnClickListener {
    public final SelectedImageAdapter owner;
    public final CollageItem item;
    public final int position;


    public ImageRemoveListener(SelectedImageAdapter owner, CollageItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        owner.app.getSelectedImages().indexOf(item);
        if (this.owner.activity.isEditMode) {
            // With currentIndex 5, removing position 2 gives min(5, 1) = 1 and removing position 0
            // gives min(5, 0) = 0, so the index never goes below zero.
            this.owner.app.currentIndex = Math.min(this.owner.app.currentIndex, Math.max(0, this.position - 1));
        }
        // Removal uses the stored position, so that position must still point at the item; the
        // full refresh below rebinds every row with current positions.
        this.owner.app.removeSelectedImage(this.position);
        if (this.owner.hasFewItems()) {
            Toast.makeText(this.owner.activity, "At least 3 images require " + "\n" + "if you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        this.owner.notifyDataSetChanged();
        if (this.owner.listener != null) {
            this.owner.listener.onItemClick(view, item);
        }
    }
}

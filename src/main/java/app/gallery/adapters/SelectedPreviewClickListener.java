/*
 * Removes one image from the app's selection when its remove button is tapped. Before removing it,
 * it limits currentIndex to at most the preceding position and sets selectionChanged. It then
 * passes the removed item to the callback and rebinds the whole list.
 */
package app.gallery.adapters;

import android.view.View;

import com.jalvomex.video.editor.foldergallery.MyApplication;

import app.gallery.model.CollageItem;

public class SelectedPreviewClickListener implements View.OnClickListener {
    public final SelectedImagesAdapter adapter;
    public final int position;
    public final CollageItem item;


    public SelectedPreviewClickListener(SelectedImagesAdapter adapter, int position, CollageItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // With currentIndex 4, removing position 1 gives min(4, 0) = 0, while removing position 7
        // gives min(4, 6) = 4.
        this.adapter.app.currentIndex = Math.min(this.adapter.app.currentIndex, Math.max(0, this.position - 1));
        MyApplication.selectionChanged = true;
        this.adapter.app.removeSelectedImage(this.position);
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(view, this.item);
        }
        this.adapter.notifyDataSetChanged();
    }
}

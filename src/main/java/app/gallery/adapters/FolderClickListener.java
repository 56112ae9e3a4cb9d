/*
 * Handles a tap on a folder row. It stores the folder as the app's selected folder, passes that
 * folder's first image to the adapter's callback if one is set, and then rebinds every row so the
 * check marks move.
 */
package app.gallery.adapters;

import android.view.View;

import app.gallery.model.CollageItem;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final String folderName;
    public final CollageItem item;


    public FolderClickListener(FolderAdapter adapter, String folderName, CollageItem item) {

        this.adapter = adapter;
        this.folderName = folderName;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.adapter.app.setSelectedFolder(this.folderName);
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(view, this.item);
        }
        // A full refresh is used because two rows change at once: the old selected row and the new
        // one.
        this.adapter.notifyDataSetChanged();
    }
}

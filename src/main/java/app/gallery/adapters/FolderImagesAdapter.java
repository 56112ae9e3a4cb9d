/*
 * Shows the images of the app's selected folder as a grid and marks the ones in the app's shared
 * selection list. Both the item count and each bound item are read live from the application
 * singleton. Switching grids therefore needs only a change of selected folder followed by
 * notifyDataSetChanged. Taps go to SelectToggleListener, which adds the image to the selection or
 * removes it, then rebinds that cell.
 */
package app.gallery.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import app.common.LogMessageBuilder;
import app.gallery.model.CollageItem;
import app.gallery.listeners.ClickCallback;

public class FolderImagesAdapter extends RecyclerView.Adapter {

    public MyApplication app = MyApplication.instance;

    public LayoutInflater inflater;
    public RequestManager glide;

    public ClickCallback<Object> clickListener;

    public FolderImagesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.glide = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // The count is read from the selected folder on each call rather than cached, so it stays
        // in step with the list that onBindViewHolder indexes.
        return this.app.getImagesByFolder(this.app.getSelectedFolder()).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderImagesViewHolder folderImagesViewHolder = (FolderImagesViewHolder) viewHolder;

        CollageItem item = this.app.getImagesByFolder(this.app.getSelectedFolder()).get(position);

        folderImagesViewHolder.title.setSelected(true);
        // The text is empty when the item's imageCount is 0; otherwise it shows the size of the
        // whole selection padded to two digits, so 3 selected images shows "03".
        folderImagesViewHolder.title.setText(item.imageCount == 0 ? "" : String.format("%02d", this.app.getSelectedImages().size()));

        Log.d("TAG", LogMessageBuilder.begin("onBindViewHolder: ").append(this.app.getSelectedImages().size()).toString());

        this.glide.load(item.imagePath).into(folderImagesViewHolder.thumbnail);


        // The overlay is hidden when nothing is selected and otherwise shown only for items in the
        // selection list; contains decides this through CollageItem's equals.
        if (this.app.getSelectedImages().size() == 0) {
            folderImagesViewHolder.selectLayout.setVisibility(View.GONE);
        } else if (this.app.getSelectedImages().contains(item)) {
            folderImagesViewHolder.selectLayout.setVisibility(View.VISIBLE);
        }else {
            folderImagesViewHolder.selectLayout.setVisibility(View.GONE);
        }


        // The listener is rebuilt on every bind with this holder, item and position, so a recycled
        // cell toggles the item it now shows.
        folderImagesViewHolder.clickableView.setOnClickListener(new SelectToggleListener(this, folderImagesViewHolder, item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FolderImagesViewHolder(this.inflater.inflate(R.layout.items_by_folder, viewGroup, false));
    }

    public class FolderImagesViewHolder extends RecyclerView.ViewHolder {

        public View clickableView;

        public TextView title;
        public ImageView thumbnail;
        public RelativeLayout selectLayout;


        public FolderImagesViewHolder(View itemView) {
            super(itemView);
            selectLayout = itemView.findViewById(R.id.layout_select);
            thumbnail = itemView.findViewById(R.id.imageView1);
            title = itemView.findViewById(R.id.textView1);
            clickableView = itemView.findViewById(R.id.clickableView);

        }

    }
}

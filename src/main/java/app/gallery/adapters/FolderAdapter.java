/*
 * Lists the image folders known to the application singleton as rows with a thumbnail, a name and
 * a check mark on the selected folder. The constructor sorts the folder names without regard to
 * case and makes the first one the app's selected folder. Each bind reads that folder's first
 * image for its label and thumbnail. Taps go to FolderClickListener, which updates the shared
 * selected folder, calls clickListener and rebinds every row, so the check mark follows the
 * selection.
 */
package app.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import app.gallery.model.CollageItem;
import app.gallery.listeners.ClickCallback;

import java.util.ArrayList;
import java.util.Collections;

public class FolderAdapter extends RecyclerView.Adapter {

    public MyApplication app = MyApplication.instance;

    public LayoutInflater inflater;

    public ClickCallback<Object> clickListener;

    /**
     * Folder names taken from the keys of the app's folder map and sorted; a row's position is its
     * index in this list.
     */
    public ArrayList<String> folders;

    public RequestManager requestManager;

    public FolderAdapter(Context context) {
        folders = new ArrayList<>(this.app.getAllFolders().keySet());

        try {
            requestManager = Glide.with(context);

            // Sorting runs before get(0), so the folder selected at start is the alphabetically
            // first name; for example "camera" comes before "Downloads" because 'c' sorts before
            // 'd' when case is ignored.
            Collections.sort(folders, new IgnoreCaseComparator(this));
            this.app.setSelectedFolder(this.folders.get(0));
            this.inflater = LayoutInflater.from(context);
        } catch (Exception error) {
        }
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        String folderName = this.folders.get(position);


        // The label and thumbnail both come from the folder's first image, so getImagesByFolder
        // must return a non-empty list for every listed folder.
        CollageItem item = this.app.getImagesByFolder(folderName).get(0);
        // Selecting the title lets a TextView set up for marquee scroll a long folder name.
        folderViewHolder.title.setSelected(true);
        folderViewHolder.title.setText(item.folderName);


        this.requestManager.load(item.imagePath).into(folderViewHolder.thumbnail);

        // Only the row whose name equals the app's selected folder is checked; after a click the
        // whole list rebinds, so the previously checked row is cleared.
        folderViewHolder.checkBox.setChecked(folderName.equals(this.app.getSelectedFolder()));

        // A new listener is attached on every bind and holds this row's name and first image, so a
        // recycled view never acts on the folder it showed before.
        FolderViewHolder.getClickableView(folderViewHolder)
                .setOnClickListener(
                        new FolderClickListener(this, folderName, item)
                );
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FolderViewHolder(this.inflater.inflate(R.layout.items, viewGroup, false));
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {


        public ImageView thumbnail;


        public TextView title;
        public CheckBox checkBox;

        public View clickableView;

        public static View getClickableView(FolderViewHolder folderViewHolder) {
            return folderViewHolder.clickableView;
        }

        public FolderViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cbSelect);
            thumbnail = itemView.findViewById(R.id.imageView1);
            title = itemView.findViewById(R.id.textView1);
            clickableView = itemView.findViewById(R.id.clickableView);

        }

    }
}

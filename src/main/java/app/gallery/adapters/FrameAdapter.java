/*
 * Presents frame overlays for PreviewActivity, with a "no frame" choice at position 0. Each cell
 * loads its drawable through Glide and is checked when its resource id equals the activity's
 * current frame. Taps go to FrameClickListener, which updates the activity and selectedFrame and
 * writes the frame bitmap to a file. The frameIds array alone sets both the item count and the
 * mapping from position to resource.
 */
package app.gallery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.PreviewActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

public class FrameAdapter extends RecyclerView.Adapter {
    public MyApplication app;
    public PreviewActivity activity;
    /**
     * Entry 0 is -1, the "no frame" value that FrameClickListener handles apart; every other entry
     * is a drawable id, so a cell's position is its index here.
     */
    public int[] frameIds = new int[]{
            -1,
            R.drawable.frame1,
            R.drawable.frame2,
            R.drawable.frame3,
            R.drawable.frame4,
            R.drawable.frame5,
            R.drawable.frame6,
            R.drawable.frame7,
            R.drawable.frame8,
            R.drawable.frame9,
            R.drawable.frame10,
            R.drawable.frame11,
            R.drawable.frame14,
            R.drawable.frame15,
            R.drawable.frame16,
            R.drawable.frame17,
            R.drawable.frame18,
            R.drawable.frame21,
            R.drawable.frame22,
            R.drawable.frame24,
            R.drawable.frame25,
            R.drawable.frame26,
            R.drawable.frame27,
            R.drawable.frame28,
            R.drawable.frame29,
            R.drawable.frame30,
            R.drawable.frame31,
            R.drawable.frame32,
            R.drawable.frame33,
            R.drawable.frame35,
            R.drawable.frame36,
            R.drawable.frame37,
            R.drawable.frame38,
            R.drawable.frame39
    };
    public LayoutInflater inflater;
    /**
     * Position of the last frame chosen by a tap, kept so that cell can be refreshed when another
     * frame is picked; it starts at 0, the no-frame entry.
     */
    public int selectedFrame = 0;

    public FrameAdapter(PreviewActivity activity) {
        this.activity = activity;
        this.app = MyApplication.instance;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FrameViewHolder(this.inflater.inflate(R.layout.item_frame, viewGroup, false));
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
        int id = this.frameIds[position];
        // FIT_XY stretches the frame preview over the whole cell and does not keep its aspect
        // ratio.
        FrameViewHolder.getPreview(frameViewHolder).setScaleType(ImageView.ScaleType.FIT_XY);

        // Glide is bound to the application context here, so these loads follow the application's
        // lifecycle rather than the activity's.
        Glide.with(app).load(id).into(FrameViewHolder.getPreview(frameViewHolder));


        // The check mark compares resource ids with the activity's frame, not with selectedFrame,
        // so it reflects whatever the activity reports.
        frameViewHolder.checkBox.setChecked(id == this.activity.getFrame());

        // Each bind installs a listener that holds this cell's resource id and position.
        FrameViewHolder.getClickableView(frameViewHolder)
                .setOnClickListener(new FrameClickListener(this, id, position));
    }

    @Override
    public int getItemCount() {
        return this.frameIds.length;
    }

    /**
     * Caches a cell's views once per inflated item; the static accessors return the same fields.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView preview;
        public CheckBox checkBox;

        public View clickableView;

        public static ImageView getPreview(FrameViewHolder frameViewHolder) {
            return frameViewHolder.preview;
        }

        public static View getClickableView(FrameViewHolder frameViewHolder) {
            return frameViewHolder.clickableView;
        }

        public FrameViewHolder(View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.cbSelect);
            this.preview = itemView.findViewById(R.id.ivThumb);
            TextView themeName = itemView.findViewById(R.id.tvThemeName);
            this.clickableView = itemView.findViewById(R.id.clickableView);

        }
    }
}

/*
 * Lists every ThemeType as a transition theme for PreviewActivity, with a preview icon, the
 * theme's name and a check mark on the app's selectedTheme. Icons are matched to themes only by
 * position, so previewIcons must follow ThemeType's declaration order and have an entry for every
 * theme. Taps go to ThemeClickListener, which switches the theme, restarts image creation and
 * calls loadTheme to delete the old theme's image directory on a background thread.
 */
package app.gallery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.PreviewActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;

import app.gallery.themes.ThemeType;

public class ThemeAdapter extends RecyclerView.Adapter {
    public MyApplication app;
    public PreviewActivity activity;
    /**
     * Indexed by position alongside themes, which are in ThemeType.values() order, with one
     * drawable per theme.
     */
    public int[] previewIcons = new int[]{
            R.drawable.shine,
            R.drawable.jalousie_bt,
            R.drawable.jalousie_lr,
            R.drawable.whole_3d_bt,
            R.drawable.whole_3d_tb,
            R.drawable.whole_3d_lr,
            R.drawable.whole_3d_rl,
            R.drawable.separtcon_up,
            R.drawable.separtcon_down,
            R.drawable.separtcon_rote,
            R.drawable.separtcon,
            R.drawable.rolln_turn_up,
            R.drawable.rolln_turn_down,
            R.drawable.rolln_turn_right,
            R.drawable.rolln_turn_left,
            R.drawable.roll2d_bt,
            R.drawable.roll2d_tb,
            R.drawable.roll2d_lr,
            R.drawable.roll2d_rl
    };
    public ArrayList<ThemeType> themes;
    public LayoutInflater inflater;

    public ThemeAdapter(PreviewActivity activity) {
        this.app = MyApplication.instance;
        this.activity = activity;
        // A copy of the enum constants in declaration order, which gives each theme a fixed
        // position.
        this.themes = new ArrayList<>(Arrays.asList(ThemeType.values()));
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Each call starts a new ThemeLoadThread so the deletion runs off the UI thread; nothing waits
     * for it to finish.
     */
    public final void loadTheme(String themeName) {
        new ThemeLoadThread(this, themeName).start();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        ThemeType theme = this.themes.get(position);

        // A position past the end of previewIcons throws ArrayIndexOutOfBoundsException, so the
        // array needs an entry for each theme.
        ThemeViewHolder.getThumbnail(themeViewHolder).setImageResource(this.previewIcons[position]);

        // The title is the enum's toString, which by default is the constant's name.
        ThemeViewHolder.getTitle(themeViewHolder).setText(theme.toString());
        // Themes are compared by enum identity, so one row is checked whenever selectedTheme is
        // one of the values.
        themeViewHolder.checkBox.setChecked(theme == this.app.selectedTheme);

        ThemeViewHolder.getClickableView(themeViewHolder)
                .setOnClickListener(new ThemeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThemeViewHolder(this.inflater.inflate(R.layout.item_theme_list, viewGroup, false));
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {



        public ImageView thumbnail;
        public CheckBox checkBox;
        public TextView title;

        public View clickableView;

        public static ImageView getThumbnail(ThemeViewHolder themeViewHolder) {
            return themeViewHolder.thumbnail;
        }


        public static TextView getTitle(ThemeViewHolder themeViewHolder) {
            return themeViewHolder.title;
        }


        public static View getClickableView(ThemeViewHolder themeViewHolder) {
            return themeViewHolder.clickableView;
        }

        public ThemeViewHolder(View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.cbSelect);
            this.thumbnail = itemView.findViewById(R.id.ivThumb);
            this.title = itemView.findViewById(R.id.tvThemeName);
            this.clickableView = itemView.findViewById(R.id.clickableView);

        }
    }
}

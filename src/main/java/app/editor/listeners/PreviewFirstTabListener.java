/*
 * Switches the text-options panel of the preview to its first tab, the font list. It stores 1 in
 * the activity's selectedOption, which PreviewItemClickListener reads to decide what a grid tap
 * changes, tints the first tab icon with the primary colour and the other two grey, and shows the
 * shared grid in place of the options layout.
 */
package app.editor.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.PreviewActivity;

import app.gallery.adapters.FontAdapter;

public class PreviewFirstTabListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final ImageView firstTabIcon;
    public final ImageView secondTabIcon;
    public final ImageView thirdTabIcon;
    public final GridView gridView;
    public final LinearLayout optionsLayout;

    public PreviewFirstTabListener(PreviewActivity activity, ImageView firstTabIcon, ImageView secondTabIcon, ImageView thirdTabIcon, GridView gridView, LinearLayout optionsLayout) {
        this.activity = activity;
        this.firstTabIcon = firstTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.thirdTabIcon = thirdTabIcon;
        this.gridView = gridView;
        this.optionsLayout = optionsLayout;
    }

    @Override
    public void onClick(View view) {
        activity.selectedOption = 1;
        firstTabIcon.setColorFilter(firstTabIcon.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        secondTabIcon.setColorFilter(secondTabIcon.getContext().getResources().getColor(R.color.collage_gray), PorterDuff.Mode.SRC_ATOP);
        thirdTabIcon.setColorFilter(thirdTabIcon.getContext().getResources().getColor(R.color.collage_gray), PorterDuff.Mode.SRC_ATOP);
        // A new FontAdapter is built on every click; a tapped cell's position is later used as an
        // index into PreviewActivity.getFonts, so the adapter must list fonts in that same order,
        // e.g. cell 2 selects getFonts(activity)[2].
        gridView.setAdapter(new FontAdapter(activity.getApplicationContext()));
        gridView.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.GONE);
    }
}

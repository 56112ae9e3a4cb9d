/*
 * Switches the text-options panel to its second tab, the colour list. It tints the second icon
 * with the primary colour and the other two grey, and stores 2 in selectedOption so that
 * PreviewItemClickListener applies grid taps as text colour. It also turns image mode off and
 * shows the grid instead of the options layout.
 */
package app.editor.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.PreviewActivity;

import app.gallery.adapters.ColorAdapter;

public class PreviewSecondTabListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final ImageView firstTabIcon;
    public final ImageView secondTabIcon;
    public final ImageView thirdTabIcon;
    public final GridView gridView;
    public final LinearLayout optionsLayout;

    public PreviewSecondTabListener(PreviewActivity activity, ImageView firstTabIcon, ImageView secondTabIcon, ImageView thirdTabIcon, GridView gridView, LinearLayout optionsLayout) {
        this.activity = activity;
        this.firstTabIcon = firstTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.thirdTabIcon = thirdTabIcon;
        this.gridView = gridView;
        this.optionsLayout = optionsLayout;
    }

    @Override
    public void onClick(View view) {
        firstTabIcon.setColorFilter(firstTabIcon.getContext().getResources().getColor(R.color.collage_gray), PorterDuff.Mode.SRC_ATOP);
        secondTabIcon.setColorFilter(secondTabIcon.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        thirdTabIcon.setColorFilter(thirdTabIcon.getContext().getResources().getColor(R.color.collage_gray), PorterDuff.Mode.SRC_ATOP);
        activity.selectedOption = 2;
        // Grid positions are used as indexes into PreviewActivity.getColors, so the new
        // ColorAdapter must keep that list's order; e.g. cell 0 sets getColors(activity)[0] as the
        // text colour.
        gridView.setAdapter(new ColorAdapter(activity.getApplicationContext()));
        PreviewActivity.setImageMode(activity, false);
        gridView.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.GONE);
    }
}

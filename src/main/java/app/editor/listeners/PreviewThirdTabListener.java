/*
 * Switches the text-options panel to its third tab: it tints the third icon with the primary
 * colour and the other two grey, hides the shared grid and shows the options layout instead.
 */
package app.editor.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewThirdTabListener implements View.OnClickListener {
    public final ImageView firstTabIcon;
    public final ImageView secondTabIcon;
    public final ImageView thirdTabIcon;
    public final GridView gridView;
    public final LinearLayout optionsLayout;

    public PreviewThirdTabListener(PreviewActivity activity, ImageView firstTabIcon, ImageView secondTabIcon, ImageView thirdTabIcon, GridView gridView, LinearLayout optionsLayout) {
        this.firstTabIcon = firstTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.thirdTabIcon = thirdTabIcon;
        this.gridView = gridView;
        this.optionsLayout = optionsLayout;
    }

    /**
     * selectedOption is left as it was; the grid is hidden on this tab, and the first and second
     * tab listeners set the option again whenever they show the grid.
     */
    @Override
    public void onClick(View view) {
        firstTabIcon.setColorFilter(firstTabIcon.getContext().getResources().getColor(R.color.collage_gray), PorterDuff.Mode.SRC_ATOP);
        secondTabIcon.setColorFilter(secondTabIcon.getContext().getResources().getColor(R.color.collage_gray), PorterDuff.Mode.SRC_ATOP);
        thirdTabIcon.setColorFilter(thirdTabIcon.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        gridView.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.VISIBLE);
    }
}

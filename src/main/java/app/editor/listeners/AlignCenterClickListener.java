/*
 * On a click, passes alignment value 1 to the preview activity's text editor; the sibling left and
 * right listeners pass 0 and 2.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class AlignCenterClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public AlignCenterClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreviewActivity.getTextEditor(activity).setalignment(1);
    }
}

/*
 * On a click, passes alignment value 2 to the preview activity's text editor; the sibling left and
 * center listeners pass 0 and 1.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class AlignRightClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public AlignRightClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreviewActivity.getTextEditor(activity).setalignment(2);
    }
}

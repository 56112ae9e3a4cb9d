/*
 * On a click, passes alignment value 0 to the preview activity's text editor; the sibling center
 * and right listeners pass 1 and 2.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class AlignLeftClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public AlignLeftClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreviewActivity.getTextEditor(activity).setalignment(0);
    }
}

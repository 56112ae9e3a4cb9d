/*
 * On a click, calls reset() on the preview activity's text editor; the clicked view itself is not
 * used.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewResetClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewResetClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreviewActivity.getTextEditor(activity).reset();
    }
}

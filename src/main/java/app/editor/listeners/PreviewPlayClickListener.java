/*
 * On a click, calls play() on the preview activity's text editor; the clicked view is not used.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewPlayClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewPlayClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreviewActivity.getTextEditor(activity).play();
    }
}

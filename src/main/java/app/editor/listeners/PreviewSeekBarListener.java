/*
 * Listener for the preview's indicator seek bar; it keeps a reference to the activity, and both of
 * its touch callbacks are empty, so starting or stopping a drag changes nothing.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.PreviewActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;

public class PreviewSeekBarListener implements OnSeekChangeListener {

    public final PreviewActivity activity;

    public PreviewSeekBarListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }

    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }
}

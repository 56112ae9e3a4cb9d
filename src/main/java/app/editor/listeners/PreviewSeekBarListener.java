package app.editor.listeners;

import com.jalvomex.video.editor.activities.PreviewActivity;
import com.warkiz.widget.IndicatorSeekBar;

public class PreviewSeekBarListener implements c.f.a.f {

    public final PreviewActivity activity;

    public PreviewSeekBarListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    /**
     * Both callbacks are empty, so seek bar events leave the preview unchanged.
     */
    public void a(IndicatorSeekBar indicatorSeekBar) {
    }

    public void b(IndicatorSeekBar indicatorSeekBar) {
    }
}

package app.editor.listeners;

import com.jalvomex.video.editor.activities.PreviewActivity;

import app.editor.widgets.FontPickerView;

/**
 * Keeps the preview activity and its font picker together. It declares no methods beyond the
 * constructor.
 */
public class FontPickerBinder implements FontPickerView.FontPickerListener {
    public final PreviewActivity activity;
    public final FontPickerView picker;

    public FontPickerBinder(PreviewActivity activity, FontPickerView fontPickerView) {
        this.activity = activity;
        this.picker = fontPickerView;
    }
}

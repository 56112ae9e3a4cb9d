package app.editor.listeners;

import com.jalvomex.video.editor.activities.PreviewActivity;

import app.editor.widgets.ColorPickerView;

/**
 * Keeps the preview activity and its colour picker together. It declares no methods beyond the
 * constructor.
 */
public class ColorPickerBinder implements ColorPickerView.ColorPickerListener {
    public final PreviewActivity activity;
    public final ColorPickerView picker;

    public ColorPickerBinder(PreviewActivity activity, ColorPickerView colorPickerView) {
        this.activity = activity;
        this.picker = colorPickerView;
    }
}

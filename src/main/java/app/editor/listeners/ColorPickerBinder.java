package app.editor.listeners;

import com.jalvomex.video.editor.activities.PreviewActivity;

import app.editor.widgets.ColorPickerView;

/**
 * Keeps the preview activity and its colour picker together: a picked colour goes to the text.
 */
public class ColorPickerBinder implements ColorPickerView.ColorPickerListener {
    public final PreviewActivity activity;
    public final ColorPickerView picker;

    public ColorPickerBinder(PreviewActivity activity, ColorPickerView colorPickerView) {
        this.activity = activity;
        this.picker = colorPickerView;
    }

    @Override
    public void onColorPicked(int color) {
        PreviewActivity.getTextView(activity).setFontColor(color);
    }
}

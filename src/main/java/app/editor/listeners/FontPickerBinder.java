package app.editor.listeners;

import com.jalvomex.video.editor.activities.PreviewActivity;

import app.editor.widgets.FontPickerView;

/**
 * Keeps the preview activity and its font picker together: a picked font goes to the text.
 */
public class FontPickerBinder implements FontPickerView.FontPickerListener {
    public final PreviewActivity activity;
    public final FontPickerView picker;

    public FontPickerBinder(PreviewActivity activity, FontPickerView fontPickerView) {
        this.activity = activity;
        this.picker = fontPickerView;
    }

    @Override
    public void onFontPicked(String font) {
        PreviewActivity.setSelectedFont(activity, font);
        PreviewActivity.getTextView(activity).setFont(activity.getApplicationContext(), font);
    }
}

package app.editor.widgets;

import android.content.Context;
import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text placed on the preview, styled from the text options sheet.
 */
public class PreviewTextView extends AppCompatTextView {
    public PreviewTextView(Context context) {
        super(context);
    }

    /**
     * Uses a font file from the "styletextview" assets.
     */
    public void setFont(Context context, String font) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "styletextview/" + font));
    }

    public void setFontColor(int color) {
        setTextColor(color);
    }

    /**
     * Image mode: the text sits on a block of the given colour.
     */
    public void setBlockColor(int color) {
        setBackgroundColor(color);
    }
}

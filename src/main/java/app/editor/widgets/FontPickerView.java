/*
 * The constructor builds one "Aa" sample per font name from FontAdapter, each shown in its own
 * asset typeface. Tapping a sample passes that font's file name to the listener.
 */
package app.editor.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gallery.adapters.FontAdapter;

/**
 * A row of samples, one per font in the "styletextview" assets; tapping one picks it for the text.
 */
public class FontPickerView extends LinearLayout {
    public FontPickerListener listener;

    public FontPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String font : new FontAdapter(context).fontNames) {
            TextView sample = new TextView(context);
            sample.setText("Aa");
            sample.setTextSize(22);
            sample.setPadding(16, 8, 16, 8);
            sample.setTypeface(Typeface.createFromAsset(context.getAssets(), "styletextview/" + font));
            // The listener field is read at tap time, so it can be set with setListener after
            // construction.
            sample.setOnClickListener(view -> listener.onFontPicked(font));
            addView(sample);
        }
    }

    public void setListener(FontPickerListener listener) {
        this.listener = listener;
    }

    public interface FontPickerListener {
        void onFontPicked(String font);
    }
}

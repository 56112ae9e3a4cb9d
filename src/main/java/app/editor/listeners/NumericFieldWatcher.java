/*
 * Keeps the song trim markers in step with seconds typed into the start and end fields. After a
 * change, the text of a focused field is parsed as seconds and converted to pixels by the waveform
 * view. The result is stored as the start or end position, and the display is redrawn. Text that
 * does not parse, such as an empty field or a lone '.', throws NumberFormatException, which is
 * swallowed, so that marker stays put.
 */
package app.editor.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class NumericFieldWatcher implements TextWatcher {

    public final SongEditActivity activity;

    public NumericFieldWatcher(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a field that has focus is read, so text set from code into an unfocused field does
        // not move its marker back.
        if (SongEditActivity.getStartText(activity).hasFocus()) {
            try {
                SongEditActivity.setStartPosition(activity, SongEditActivity.getWaveformView(activity).secondsToPixels(Double.parseDouble(SongEditActivity.getStartText(activity).getText().toString())));
                SongEditActivity.updateDisplay(activity);
            } catch (NumberFormatException unused) {
            }

        }
        if (SongEditActivity.getEndText(activity).hasFocus()) {
            try {
                SongEditActivity.setEndPosition(activity, SongEditActivity.getWaveformView(activity).secondsToPixels(Double.parseDouble(SongEditActivity.getEndText(activity).getText().toString())));
                SongEditActivity.updateDisplay(activity);
            } catch (NumberFormatException unused2) {
            }
        }
    }
}

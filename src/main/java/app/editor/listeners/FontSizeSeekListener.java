/*
 * Forwards every seek bar progress change to the preview text editor as its font size, logging the
 * value first. Changes set from code count too, since fromUser is not checked. Start and stop of
 * tracking do nothing.
 */
package app.editor.listeners;

import android.util.Log;
import android.widget.SeekBar;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewActivity activity;

    public FontSizeSeekListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("TAG", "onProgressChanged: " + progress);
        PreviewActivity.getTextEditor(activity).setFontSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

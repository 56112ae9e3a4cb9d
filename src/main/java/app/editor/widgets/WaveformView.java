/*
 * Maps each audio frame to one pixel. The conversion helpers turn seconds and milliseconds into
 * frame indexes and back using the AudioAnalyzer rate and frame size, and setParameters stores the
 * selection, scroll offset and playback position, then redraws.
 */
package app.editor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalvomex.video.editor.R;

import app.editor.audio.AudioAnalyzer;

/**
 * Draws an AudioAnalyzer's frame gains, one pixel per frame, from offset on; the frames between
 * start and end in the selected colour, and a line at the playback position.
 */
public class WaveformView extends View {
    public AudioAnalyzer soundFile;
    /**
     * A playback value of -1 means no position line is drawn.
     */
    public int start, end, offset, playback = -1;
    final Paint wavePaint = new Paint(), selectedPaint = new Paint(), playbackPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(ContextCompat.getColor(context, R.color.waveform_unselected));
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.waveform_selected));
        playbackPaint.setColor(ContextCompat.getColor(context, R.color.playback_indicator));
    }

    public void setSoundFile(AudioAnalyzer soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    /**
     * The last pixel position: the length of the audio.
     */
    public int maxPos() {
        return soundFile.numFrames;
    }

    public int secondsToPixels(double seconds) {
        // For example, 1.5 s gives 1.5*44100/1024 ≈ 64.6, and adding 0.5 before truncating rounds
        // that to 65.
        return (int) (seconds * AudioAnalyzer.SAMPLE_RATE / AudioAnalyzer.SAMPLES_PER_FRAME + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        // The inverse conversion: 65 pixels gives ≈ 1.5093 s.
        return pixels * (double) AudioAnalyzer.SAMPLES_PER_FRAME / AudioAnalyzer.SAMPLE_RATE;
    }

    public int millisecsToPixels(int millis) {
        return secondsToPixels(millis / 1000.0);
    }

    public int pixelsToMillisecs(int pixels) {
        // For example, 65 pixels gives 1509.3 ms, which rounds to 1509.
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    public void setParameters(int start, int end, int offset, int playback) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.playback = playback;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (soundFile == null) {
            return;
        }
        int center = getHeight() / 2;
        // Drawing stops at the view's width or at the last frame, whichever comes first.
        for (int x = 0; x < getWidth() && x + offset < soundFile.numFrames; x++) {
            int i = x + offset;
            // Gains are scaled so that maxGain spans the full height. With height 200 (center
            // 100), gain 500 and max 1000, half is 50.
            int half = soundFile.frameGains[i] * center / soundFile.maxGain;
            // A frame is in the selection when start ≤ i < end.
            canvas.drawLine(x, center - half, x, center + half + 1, i >= start && i < end ? selectedPaint : wavePaint);
        }
        if (playback >= 0) {
            // playback is a frame index, so subtracting offset gives its screen x.
            canvas.drawLine(playback - offset, 0, playback - offset, getHeight(), playbackPaint);
        }
    }
}

/*
 * Wraps one requestLayout call on a fixed seek bar, so the request can be handed to anything that
 * runs a Runnable.
 */
package app.indicator.seekbar;

import com.warkiz.widget.IndicatorSeekBar;

public class RequestLayoutRunnable implements Runnable {
        public final IndicatorSeekBar seekBar;

    public RequestLayoutRunnable(final IndicatorSeekBar seekBar)
        {
            this.seekBar = seekBar;
            }

        @Override
        public void run() {
            seekBar.requestLayout();
        }
    }

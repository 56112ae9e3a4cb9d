package c.f.a;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Stand-in for the IndicatorSeekBar library's seek listener.
 */
public interface f {

    /** The seek bar was touched. */
    void a(IndicatorSeekBar seekBar);

    /** The touch on the seek bar ended. */
    void b(IndicatorSeekBar seekBar);
}

package com.warkiz.widget;

/**
 * Stand-in for the IndicatorSeekBar library's seek listener.
 */
public interface OnSeekChangeListener {

    /** The seek bar was touched. */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** The touch on the seek bar ended. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}

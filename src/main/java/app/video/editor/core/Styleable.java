package app.video.editor.core;

import com.jalvomex.video.editor.R;

/**
 * Attribute arrays in the index order their readers use (aapt sorts R.styleable arrays by id).
 */
public class Styleable {

    public static final int[] TheGlowingLoader = {
            R.attr.loaderActive, R.attr.loaderRunning, R.attr.loaderStartColor,
            R.attr.loaderHighlightColor, R.attr.loaderRadius, R.attr.loaderMidColor,
            R.attr.loaderOuterColor, R.attr.loaderEdgeColor, R.attr.loaderCenterColor,
            R.attr.loaderSpeed
    };
}

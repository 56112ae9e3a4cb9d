/*
 * An animation step that slides the seek bar thumb from a starting x offset toward the tick at
 * index, using each frame's animated value as the distance moved. On each frame it stores the
 * current progress, moves the thumb, recomputes progress and clears the touching flag. If an
 * indicator exists and is always shown, it then refreshes the indicator's text and position before
 * redrawing.
 */
package app.indicator.seekbar;

import android.animation.ValueAnimator;

import com.warkiz.widget.IndicatorSeekBar;

public class IndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        public final IndicatorSeekBar seekBar;
    public final float offset;
    public final int index;

    public IndicatorAnimatorListener(final IndicatorSeekBar seekBar, final float offset, final int index) {
            this.seekBar = seekBar;
            this.offset = offset;
        this.index=index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation){

            // Stores the progress as it was before this frame's move.
            IndicatorSeekBar.setLastProgress(seekBar, IndicatorSeekBar.progressAtThumb(seekBar));

            // The direction depends on where the tick lies: a tick left of the offset moves the
            // thumb left, otherwise right. For example, offset 200, tick 150 and animated value 20
            // give thumb x 180.
            if (offset- IndicatorSeekBar.getTickX(seekBar)[index]>0){
                IndicatorSeekBar.setThumbX(seekBar, offset-(Float) animation.getAnimatedValue());
            }else {
                IndicatorSeekBar.setThumbX(seekBar,offset+ (Float) animation.getAnimatedValue());
            }
            IndicatorSeekBar.setProgressValue(seekBar, IndicatorSeekBar.progressAtThumb(seekBar));

            IndicatorSeekBar.setTouching(seekBar, false);
            if (IndicatorSeekBar.getIndicator(seekBar) != null && IndicatorSeekBar.isIndicatorAlwaysShown(seekBar)) {
                IndicatorSeekBar.getIndicator(seekBar).updateProgressText();
                IndicatorSeekBar.moveIndicatorToThumb(seekBar);
            }
            seekBar.invalidate();
        }

}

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

            IndicatorSeekBar.a(seekBar, IndicatorSeekBar.a(seekBar));

            // The animated value is subtracted from offset when offset exceeds the index-th entry,
            // and added otherwise.
            if (offset- IndicatorSeekBar.b(seekBar)[index]>0){
                IndicatorSeekBar.b(seekBar, offset-(Float) animation.getAnimatedValue());
            }else {
                IndicatorSeekBar.b(seekBar,offset+ (Float) animation.getAnimatedValue());
            }
            IndicatorSeekBar.c(seekBar, IndicatorSeekBar.a(seekBar));

            IndicatorSeekBar.a(seekBar, false);
            if (IndicatorSeekBar.c(seekBar) != null && IndicatorSeekBar.d(seekBar)) {
                IndicatorSeekBar.c(seekBar).b();
                IndicatorSeekBar.e(seekBar);
            }
            // Redraws on every animation frame so each step shows.
            seekBar.invalidate();
        }

}

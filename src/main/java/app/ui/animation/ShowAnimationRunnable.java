/*
 * Draws the checkmark forward from stage 0 to stage 3 as two parallel chains of three
 * ValueAnimators. Each animator moves one point pair between stage coordinates taken from the
 * CheckmarkAnimator. All frame listeners report through a ShowCallback built around the given
 * callback. An AnimationEndListener on the animator that finishes last tells it when the run is
 * over.
 */
package app.ui.animation;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class ShowAnimationRunnable implements Runnable{
    public final CheckmarkAnimator target;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public ShowAnimationRunnable(CheckmarkAnimator anim, CheckmarkAnimator.CheckmarkStepListener listener){
        this.target = anim;
        this.callback = listener;
    }

    // Runs the three stages forward, each stage driven by two animators with staggered timings
    @Override
    public void run(){
        CheckmarkAnimator anim = this.target;
        ShowCallback listener = new ShowCallback(this);
        // Runs with true before the stage fields are read into holders; the hide run passes false.
        anim.applyStage(true);
        PropertyValuesHolder stage0To1X = PropertyValuesHolder.ofFloat("X", anim.xStage0, anim.xStage1);
        PropertyValuesHolder stage0To1Y = PropertyValuesHolder.ofFloat("Y", anim.yStage0, anim.yStage1);
        PropertyValuesHolder stage1To2X = PropertyValuesHolder.ofFloat("X", anim.xStage1, anim.xStage2);
        PropertyValuesHolder stage1To2Y = PropertyValuesHolder.ofFloat("Y", anim.yStage1, anim.yStage2);
        PropertyValuesHolder stage2To3X = PropertyValuesHolder.ofFloat("X", anim.xStage2, anim.xStage3);
        PropertyValuesHolder stage2To3Y = PropertyValuesHolder.ofFloat("Y", anim.yStage2, anim.yStage3);
        // The inner and outer seg4 points both travel from stage 0 to 1, but the outer one takes
        // 510 ms against 450 ms.
        ValueAnimator vanim1 = ValueAnimator.ofPropertyValuesHolder(stage0To1X, stage0To1Y);
        vanim1.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim1.addUpdateListener(new InnerUpdateListener(anim, listener));
        ValueAnimator vanim2 = ValueAnimator.ofPropertyValuesHolder(stage0To1X, stage0To1Y);
        vanim2.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim2.addUpdateListener(new OuterUpdateListener(anim, listener));
        ValueAnimator vanim3 = ValueAnimator.ofPropertyValuesHolder(stage1To2X, stage1To2Y);
        vanim3.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim3.addUpdateListener(new CenterUpdateListener(anim, listener));
        ValueAnimator vanim4 = ValueAnimator.ofPropertyValuesHolder(stage1To2X, stage1To2Y);
        vanim4.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim4.addUpdateListener(new EdgeUpdateListener(anim, listener));
        // The final step switches to a decelerating curve, so the last segment slows as it reaches
        // stage 3.
        ValueAnimator vanim5 = ValueAnimator.ofPropertyValuesHolder(stage2To3X, stage2To3Y);
        vanim5.setInterpolator(new DecelerateInterpolator(1.8f));
        vanim5.addUpdateListener(new ShowEndListener(anim, listener));
        ValueAnimator vanim6 = ValueAnimator.ofPropertyValuesHolder(stage2To3X, stage2To3Y);
        vanim6.setInterpolator(new DecelerateInterpolator(1.8f));
        vanim6.addUpdateListener(new ShowEndAltListener(anim, listener));
        // First chain: inner 0–450 ms, centre 450–593, end 593–1103; each delay is the sum of the
        // durations before it.
        vanim1.setDuration(450);
        vanim3.setDuration(143);
        vanim5.setDuration(510);
        vanim3.setStartDelay(450);
        vanim5.setStartDelay(593);
        // Second chain: outer 0–510 ms, edge 510–675, alternate end 675–1108, so the two chains
        // interleave rather than run in lockstep.
        vanim2.setDuration(510);
        vanim4.setDuration(165);
        vanim6.setDuration(433);
        vanim4.setStartDelay(510);
        vanim6.setStartDelay(675);
        vanim1.start();
        vanim2.start();
        vanim3.start();
        vanim4.start();
        vanim5.start();
        vanim6.start();
        // vanim6 ends at 1108 ms, after vanim5 at 1103 ms, so the finishing callback waits for
        // every animator.
        vanim6.addListener(new AnimationEndListener(anim, listener));
    }
}

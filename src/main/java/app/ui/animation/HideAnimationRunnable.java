/*
 * Animates the checkmark back from stage 3 to stage 0 as two staggered chains of three
 * ValueAnimators. Each animator moves one point pair between stage coordinates read from the
 * CheckmarkAnimator. Every frame listener reports through a HideCallback, which forwards events to
 * the given callback. When the last animator ends, HideCallback starts the forward animation
 * again, so a hide is followed by a show.
 */
package app.ui.animation;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class HideAnimationRunnable implements Runnable {
    public final CheckmarkAnimator target;
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public HideAnimationRunnable(CheckmarkAnimator anim, CheckmarkAnimator.CheckmarkStepListener listener){
        this.target = anim;
        this.callback = listener;
    }

    // Runs the three stages in reverse order, mirroring the forward timings
    @Override
    public void run(){
        CheckmarkAnimator anim = this.target;
        HideCallback listener = new HideCallback(this);
        // Called with false before any stage coordinate is read; the forward run passes true.
        anim.applyStage(false);
        PropertyValuesHolder stage3To2X = PropertyValuesHolder.ofFloat("X", anim.xStage3, anim.xStage2);
        PropertyValuesHolder stage3To2Y = PropertyValuesHolder.ofFloat("Y", anim.yStage3, anim.yStage2);
        PropertyValuesHolder stage2To1X = PropertyValuesHolder.ofFloat("X", anim.xStage2, anim.xStage1);
        PropertyValuesHolder stage2To1Y = PropertyValuesHolder.ofFloat("Y", anim.yStage2, anim.yStage1);
        PropertyValuesHolder stage1To0X = PropertyValuesHolder.ofFloat("X", anim.xStage1, anim.xStage0);
        PropertyValuesHolder stage1To0Y = PropertyValuesHolder.ofFloat("Y", anim.yStage1, anim.yStage0);
        final ValueAnimator vanim1 = ValueAnimator.ofPropertyValuesHolder(stage3To2X, stage3To2Y);
        vanim1.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim1.addUpdateListener(new ShowEndListener(anim, listener));
        // Reuses the same stage 3 to 2 holders as vanim1, but runs 510 ms on its own chain.
        ValueAnimator vanim2 = ValueAnimator.ofPropertyValuesHolder(stage3To2X, stage3To2Y);
        vanim2.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim2.addUpdateListener(new ShowEndAltListener(anim, listener));
        ValueAnimator vanim3 = ValueAnimator.ofPropertyValuesHolder(stage2To1X, stage2To1Y);
        vanim3.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim3.addUpdateListener(new CenterUpdateListener(anim, listener));
        ValueAnimator vanim4 = ValueAnimator.ofPropertyValuesHolder(stage2To1X, stage2To1Y);
        vanim4.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim4.addUpdateListener(new EdgeUpdateListener(anim, listener));
        // The final step uses a decelerating curve, unlike the accelerating steps before it.
        ValueAnimator vanim5 = ValueAnimator.ofPropertyValuesHolder(stage1To0X, stage1To0Y);
        vanim5.setInterpolator(new DecelerateInterpolator(1.8f));
        vanim5.addUpdateListener(new InnerUpdateListener(anim, listener));
        ValueAnimator vanim6 = ValueAnimator.ofPropertyValuesHolder(stage1To0X, stage1To0Y);
        vanim6.setInterpolator(new DecelerateInterpolator(1.8f));
        vanim6.addUpdateListener(new OuterUpdateListener(anim, listener));
        // First chain: 0–450 ms, then 450–593, then 593–1103; each start delay equals the sum of
        // the earlier durations, so the steps join without a gap.
        vanim1.setDuration(450);
        vanim3.setDuration(143);
        vanim5.setDuration(510);
        vanim3.setStartDelay(450);
        vanim5.setStartDelay(593);
        // Second chain: 0–510 ms, 510–675, 675–1108, trailing the first by between 5 and 82 ms.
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
        // vanim6 finishes last, at 1108 ms against 1103 ms for vanim5, so its end event marks the
        // end of the whole hide.
        vanim6.addListener(new AnimationEndListener(anim, listener));
    }
}

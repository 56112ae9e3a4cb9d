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
        // Called before the stage coordinates below are read.
        anim.applyStage(false);
        // Each holder runs from a later stage back to the earlier one. For example, X goes from
        // stage 3 to stage 2.
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("X", anim.xStage3, anim.xStage2);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("Y", anim.yStage3, anim.yStage2);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("X", anim.xStage2, anim.xStage1);
        PropertyValuesHolder p4 = PropertyValuesHolder.ofFloat("Y", anim.yStage2, anim.yStage1);
        PropertyValuesHolder p5 = PropertyValuesHolder.ofFloat("X", anim.xStage1, anim.xStage0);
        PropertyValuesHolder p6 = PropertyValuesHolder.ofFloat("Y", anim.yStage1, anim.yStage0);
        final ValueAnimator vanim1 = ValueAnimator.ofPropertyValuesHolder(p1, p2);
        vanim1.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim1.addUpdateListener(new ShowEndListener(anim, listener));
        ValueAnimator vanim2 = ValueAnimator.ofPropertyValuesHolder(p1, p2);
        vanim2.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim2.addUpdateListener(new ShowEndAltListener(anim, listener));
        ValueAnimator vanim3 = ValueAnimator.ofPropertyValuesHolder(p3, p4);
        vanim3.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim3.addUpdateListener(new CenterUpdateListener(anim, listener));
        ValueAnimator vanim4 = ValueAnimator.ofPropertyValuesHolder(p3, p4);
        vanim4.setInterpolator(new AccelerateInterpolator(1.8f));
        vanim4.addUpdateListener(new EdgeUpdateListener(anim, listener));
        ValueAnimator vanim5 = ValueAnimator.ofPropertyValuesHolder(p5, p6);
        vanim5.setInterpolator(new DecelerateInterpolator(1.8f));
        vanim5.addUpdateListener(new InnerUpdateListener(anim, listener));
        ValueAnimator vanim6 = ValueAnimator.ofPropertyValuesHolder(p5, p6);
        vanim6.setInterpolator(new DecelerateInterpolator(1.8f));
        vanim6.addUpdateListener(new OuterUpdateListener(anim, listener));
        // Same timeline as the forward run: 0–450, 450–593 and 593–1103 ms for one chain, and
        // 0–510, 510–675 and 675–1108 ms for the other.
        vanim1.setDuration(450);
        vanim3.setDuration(143);
        vanim5.setDuration(510);
        vanim3.setStartDelay(450);
        vanim5.setStartDelay(593);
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
        // vanim6 ends last, at 1108 ms. Its end goes to HideCallback, which then starts the
        // forward run.
        vanim6.addListener(new AnimationEndListener(anim, listener));
    }
}

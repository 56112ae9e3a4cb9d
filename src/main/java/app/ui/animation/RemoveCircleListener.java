/*
 * Detaches a spawned circle view from the ripple's container when its flight animator ends, so
 * each view that spawnCircle adds is removed after its 550 ms animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import app.ui.glowloader.shape.CircleView;

public class RemoveCircleListener extends AnimatorListenerAdapter {

    public final CircleView circleView;
    public final RippleEffect ripple;

    public RemoveCircleListener(RippleEffect ripple,CircleView circleView) {
        this.ripple = ripple;
        this.circleView = circleView;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Also runs after a cancel, because Android calls onAnimationEnd in that case too.
        ripple.container.removeView(circleView);
    }
}

package app.ui.glowloader;

import app.ui.animation.CheckmarkAnimator;
import app.ui.animation.RippleEffect;

import com.jalvomex.video.editor.customViews.loader.TheGlowingLoader;

/**
 * Holds the loader so the ripple listeners can invalidate it. Redraws the loader on each frame
 * and ripples where a stage point settles, flinging circles away from the line.
 */
public class GlowingLoaderCallback implements CheckmarkAnimator.DoneCallback{
    public final TheGlowingLoader loader;

    public GlowingLoaderCallback(TheGlowingLoader loader){
        this.loader = loader;
    }

    @Override
    public void onFrameUpdated(){
        loader.invalidate();
    }

    // stage2 is a low point, so its circles fly downwards
    @Override
    public void onStartPointSettled(float x, float y){
        RippleEffect ripple = TheGlowingLoader.getInnerGlow(loader);
        ripple.setCenter(x, y);
        ripple.animateRipple(new LoaderRedrawListener(this), 230f, 270f, 310f);
    }

    // stage1 is a high point, so its circles fly upwards
    @Override
    public void onEndPointSettled(float x, float y){
        RippleEffect ripple = TheGlowingLoader.getOuterGlow(loader);
        ripple.setCenter(x, y);
        ripple.animateRipple(new LoaderRepaintListener(this), 50f, 90f, 130f);
    }
}

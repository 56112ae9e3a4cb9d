package app.ui.glowloader;

import app.ui.animation.CheckmarkAnimator;

import com.jalvomex.video.editor.customViews.loader.TheGlowingLoader;

/**
 * Holds the loader so the ripple listeners can invalidate it. It declares no methods of its own.
 */
public class GlowingLoaderCallback implements CheckmarkAnimator.DoneCallback{
    public final TheGlowingLoader loader;

    public GlowingLoaderCallback(TheGlowingLoader loop){
        this.loader = loop;
    }
}

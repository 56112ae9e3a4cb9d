/*
 * Invalidates the owning callback's loader on each ripple frame, so the inner glow ripple is
 * redrawn.
 */
package app.ui.glowloader;

import app.ui.animation.RippleEffect;

public class LoaderRedrawListener implements RippleEffect.RippleListener{
    public final GlowingLoaderCallback owner;

    public LoaderRedrawListener(GlowingLoaderCallback owner){
        this.owner = owner;
    }

    @Override
    public void onRippleUpdate() {
        owner.loader.invalidate();
    }
}

/*
 * On every ripple update, invalidates the loader held by the owning callback, redrawing the outer
 * glow ripple.
 */
package app.ui.glowloader;

import app.ui.animation.RippleEffect;

public class LoaderRepaintListener implements RippleEffect.RippleListener{
    public final GlowingLoaderCallback owner;

    public LoaderRepaintListener(GlowingLoaderCallback owner){
        this.owner = owner;
    }

    @Override
    public void onRippleUpdate(){
        owner.loader.invalidate();
    }
}

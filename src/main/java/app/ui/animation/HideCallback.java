/*
 * Step listener for a hide run: frame and settle events pass through to the runnable's callback,
 * and when the hide ends it restarts the forward animation with that same callback.
 */
package app.ui.animation;

public class HideCallback implements CheckmarkAnimator.CheckmarkStepListener{
    public final HideAnimationRunnable owner;

    public HideCallback(HideAnimationRunnable hide){
        this.owner = hide;
    }

    @Override
    public void onFrameUpdated(){
        this.owner.callback.onFrameUpdated();
    }

    @Override
    public void onEndPointSettled(float x, float y){
        this.owner.callback.onEndPointSettled(x, y);
    }

    @Override
    public void onStartPointSettled(float x, float y){
        this.owner.callback.onStartPointSettled(x, y);
    }

    // Once hidden, the animator plays forward again with the original callback
    @Override
    public void onAnimationFinished(){
        this.owner.target.runForwardAnimation(this.owner.callback);
    }
}

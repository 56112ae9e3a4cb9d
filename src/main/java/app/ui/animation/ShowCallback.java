package app.ui.animation;

/**
 * Forwards show-animation frame and point events to the runnable's listener. On finish, it starts
 * the reverse run instead of reporting the end.
 */
public class ShowCallback implements CheckmarkAnimator.CheckmarkStepListener{
    public final ShowAnimationRunnable owner;

    public ShowCallback(ShowAnimationRunnable show){
        this.owner = show;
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

    // Once shown, the animator plays in reverse with the original callback
    @Override
    public void onAnimationFinished(){
        this.owner.target.runReverseAnimation(this.owner.callback);
    }
}

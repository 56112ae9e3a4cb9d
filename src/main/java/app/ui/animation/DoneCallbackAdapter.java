package app.ui.animation;

/**
 * Passes frame and point events on to a DoneCallback.
 */
public class DoneCallbackAdapter implements CheckmarkAnimator.CheckmarkStepListener{
    public final CheckmarkAnimator.DoneCallback callback;

    public DoneCallbackAdapter(CheckmarkAnimator anim, CheckmarkAnimator.DoneCallback onDone){
        this.callback = onDone;
    }

    @Override
    public void onFrameUpdated(){
        this.callback.onFrameUpdated();
    }

    @Override
    public void onEndPointSettled(float x, float y){
        this.callback.onEndPointSettled(x, y);
    }

    @Override
    public void onStartPointSettled(float x, float y){
        this.callback.onStartPointSettled(x, y);
    }

    /**
     * Never reached: the show and hide runs start the next run instead of finishing.
     */
    @Override
    public void onAnimationFinished(){
    }
}

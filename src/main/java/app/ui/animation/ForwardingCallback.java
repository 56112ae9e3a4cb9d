/*
 * Passes frame and settle events straight through to another step listener but ends silently, so
 * wrapping a listener in it keeps onAnimationFinished from reaching that listener while frames and
 * settled points still do.
 */
package app.ui.animation;

public class ForwardingCallback implements CheckmarkAnimator.CheckmarkStepListener{
    public final CheckmarkAnimator.CheckmarkStepListener callback;

    public ForwardingCallback(CheckmarkAnimator anim, CheckmarkAnimator.CheckmarkStepListener listener){
        this.callback = listener;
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

    @Override
    public void onAnimationFinished(){
    }
}

/*
 * Click handler that switches the recorder's camera preview between the back and front cameras.
 */
package app.video.action;

import android.hardware.Camera;
import android.view.View;

import com.jalvomex.video.editor.vc.ui.RecorderActivity;

public class CameraSwitchListener implements View.OnClickListener {
        public final RecorderActivity activity;

    public CameraSwitchListener(final RecorderActivity activity) {
        this.activity = activity;}

        @Override
        public void onClick(View v) {
            // Only a state equal to the back-facing constant switches to the front camera; any
            // other state, including front, switches to the back camera.
            if(RecorderActivity.getCameraPreview(activity).getCameraState()==Camera.CameraInfo.CAMERA_FACING_BACK){
                RecorderActivity.getCameraPreview(activity).switchToFrontCamera();
            }else {
                RecorderActivity.getCameraPreview(activity).switchToBackCamera();
            }
        }
    }

/*
 * A SurfaceView that keeps at most one open camera from the old Camera API and shows its preview.
 * openCamera releases the current camera before opening another, records its id and facing, and
 * resets the torch flag. Preview starts on each open and again when the surface is created, since
 * the preview is tied to the holder's surface. toggleLight needs a camera opened first.
 */
package com.jalvomex.video.editor.vc.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import app.camera.CameraHelper;

/**
 * Shows what the back or front camera sees, and switches the torch.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera mCamera;
    /**
     * Stays -1 until a camera opens, the same value CameraHelper's find methods give when none is
     * found.
     */
    public int currentCameraId = -1;
    /**
     * 0 for the back camera, 1 for the front one.
     */
    public int cameraState = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * 0 with the torch off, 1 with it on.
     */
    public int lightState = 0;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void initCamera() {
        openCamera(CameraHelper.findBackCameraId(), Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void switchToFrontCamera() {
        openCamera(CameraHelper.findFrontCameraId(), Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void switchToBackCamera() {
        openCamera(CameraHelper.findBackCameraId(), Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Moves the preview to another camera; a camera the device lacks leaves the current one.
     */
    public void openCamera(int cameraId, int state) {
        if (cameraId == -1) {
            return;
        }
        if (mCamera != null) {
            // The current camera is stopped and released before another is opened.
            mCamera.stopPreview();
            mCamera.release();
        }
        mCamera = CameraHelper.openCamera(cameraId);
        currentCameraId = cameraId;
        cameraState = state;
        // A freshly opened camera starts with the torch off, so the flag is reset to match.
        lightState = 0;
        startPreview();
    }

    public void startPreview() {
        try {
            mCamera.setPreviewDisplay(getHolder());
            // Turns the preview by 90 degrees for a portrait screen.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void toggleLight() {
        // The flag is flipped first, and the torch mode is then set from the new value.
        lightState = lightState == 0 ? 1 : 0;
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(lightState == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }

    public Camera getmCamera() {
        return mCamera;
    }

    public int getCurrentCameraId() {
        return currentCameraId;
    }

    public int getCameraState() {
        return cameraState;
    }

    public int getLightState() {
        return lightState;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A camera opened before the surface existed starts its preview again here.
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

/*
 * Static helpers for converting dp and pixel sizes with the context's display metrics, finding a
 * camera index by facing direction through the legacy Camera API, and opening a camera without
 * letting an exception reach the caller.
 */
package app.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.util.TypedValue;

public class CameraHelper {
    public static int dpToPx(Context context, float dp) {
        // The int cast truncates rather than rounds, so 10.7 px becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int pxToSp(Context context, float px) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest value: with scaledDensity 2.0, 25 px
        // gives 12.5 + 0.5 = 13.
        return (int) (px / fontScale + 0.5f);
    }


    public static int findBackCameraId() {
        int backCameraId = -1;
        int cameraNum = Camera.getNumberOfCameras();

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // The loop never breaks, so with several back cameras the highest index wins; -1 is
        // returned when none match or there are no cameras.
        for (int i = 0; i < cameraNum; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
            }
        }
        return backCameraId;
    }

    public static int findFrontCameraId() {
        int frontCameraId = -1;
        int cameraNum = Camera.getNumberOfCameras();

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraNum; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            }
        }
        return frontCameraId;
    }

    public static Camera openCamera(int cameraId) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            Log.e("CameraHelper", "open camera failed: " + e.getMessage());
        }
        return camera;
    }
}

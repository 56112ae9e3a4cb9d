/*
 * Records up to maxDurationSeconds of camera video to a timestamped MP4 under external storage,
 * then opens PlayVideoActiviy with the file path. onCreate checks that a camera exists and can be
 * opened, inflates the layout, starts the preview and hands this activity to each button and
 * progress listener. startRecording builds a MediaRecorder around the preview's camera and
 * stopRecording stops it, with both guarded by the shared recording flag. onPause stops any
 * recording, releases the recorder and the camera, and finishes the activity, so it never comes
 * back from the background.
 */
package com.jalvomex.video.editor.vc.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.video.action.CameraSwitchListener;
import app.video.action.FinishClickListener;
import app.video.action.LightToggleListener;
import app.video.action.RecordProgressListener;
import app.video.action.RecordToggleListener;
import app.video.misc.Tag;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.vc.view.CameraPreview;
import com.jalvomex.video.editor.vc.view.RecordProgressBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecorderActivity extends AppCompatActivity implements Tag {
    /**
     * Static and shared by every instance; it sets both the progress bar's running time and the
     * recorder's limit in milliseconds, so 30 gives 30000 ms.
     */
    public static int maxDurationSeconds = 30;
    public Camera camera;
    public CameraPreview cameraPreview;
    public RecordProgressBar progressBar;
    public ImageView startButton;
    public ImageView changeCameraButton;
    public ImageView lightButton;
    public ImageView cancelButton;
    public MediaRecorder mediaRecorder;
    /**
     * Set true only after mediaRecorder.start() succeeds and false only in stopRecording, so
     * repeated start or stop calls do nothing.
     */
    public boolean recording = false;
    /**
     * Set before the recorder is configured and passed to the playback screen as the "file_path"
     * extra.
     */
    public String outputPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both failure branches call finish() without inflating the layout, so the view fields
        // stay null.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(this, "Can't find the camera, exit after 3 seconds!", Toast.LENGTH_SHORT).show();
            finish();
        } else if (hasCameraPermission()) {
            setContentView(R.layout.activity_preview1);
            cameraPreview = findViewById(R.id.camera_preview);
            progressBar = findViewById(R.id.record_pb);
            startButton = findViewById(R.id.button_start);
            changeCameraButton = findViewById(R.id.change_camera);
            lightButton = findViewById(R.id.open_light);
            cancelButton = findViewById(R.id.cancel_btn);
            cameraPreview.initCamera();
            progressBar.setRunningTime(RecorderActivity.maxDurationSeconds);
            progressBar.setOnFinishListener(new RecordProgressListener(this));
            lightButton.setOnClickListener(new LightToggleListener(this));
            changeCameraButton.setOnClickListener(new CameraSwitchListener(this));
            cancelButton.setOnClickListener(new FinishClickListener(this));
            startButton.setOnClickListener(new RecordToggleListener(this));
        } else {
            Toast.makeText(this, "The application permission failed, please modify the permissions in the settings!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopRecording must run before releaseRecorder, because it still needs mediaRecorder to
        // call stop().
        stopRecording();
        releaseRecorder();
        // Read from the preview because the camera field is only assigned once recording has
        // started.
        camera = cameraPreview.getmCamera();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Checks camera access by opening the camera and applying its parameters.
    public boolean hasCameraPermission() {
        Camera c = null;
        boolean canUse = true;
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null if
            // there is none; the null then makes getParameters throw, which is caught and gives
            // false.
            c = Camera.open();
            Camera.Parameters mParameters = c.getParameters();
            c.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (c != null) {
            // Release has its own try, so a failure there is only logged and does not change the
            // result.
            try {
                c.release();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return canUse;
    }

    /**
     * Safe to call repeatedly because the field is nulled after release. It relies on camera being
     * non-null whenever mediaRecorder is, which startRecording ensures by assigning camera right
     * after creating the recorder.
     */
    public final void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            // Takes the camera back after the unlock in startRecording, so the preview can use it
            // again.
            camera.lock();
        }
    }

    public void startRecording() {
        if (recording) {
            Toast.makeText(this, "Recording…", Toast.LENGTH_SHORT).show();
            return;
        }
        // Becomes true only after prepare() succeeds, which is the one path that starts recording.
        Boolean canStart = false;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File videoDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/RecorderVideo");
            File mediaFile = null;
            if (videoDir.exists() || videoDir.mkdirs()) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                mediaFile = new File(videoDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
            } else {
                Log.d("MyCameraApp", "failed to create directory");
            }
            if (mediaFile == null) {
                Toast.makeText(this, "Failed to create storage file！", Toast.LENGTH_SHORT).show();
            } else {
                outputPath = mediaFile.toString();
                mediaRecorder = new MediaRecorder();
                camera = cameraPreview.getmCamera();
                // The camera must be unlocked before setCamera so that MediaRecorder can use it.
                camera.unlock();
                mediaRecorder.setCamera(camera);
                // Sources must be set before setProfile, which sets the output format and encoders
                // that depend on them.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                // Use the first quality profile the current camera supports.
                if (CamcorderProfile.hasProfile(cameraPreview.getCurrentCameraId(), CamcorderProfile.QUALITY_720P)) {
                    mediaRecorder.setProfile(CamcorderProfile.get(cameraPreview.getCurrentCameraId(), CamcorderProfile.QUALITY_720P));
                } else if (CamcorderProfile.hasProfile(cameraPreview.getCurrentCameraId(), CamcorderProfile.QUALITY_HIGH)) {
                    mediaRecorder.setProfile(CamcorderProfile.get(cameraPreview.getCurrentCameraId(), CamcorderProfile.QUALITY_HIGH));
                } else if (CamcorderProfile.hasProfile(cameraPreview.getCurrentCameraId(), CamcorderProfile.QUALITY_QVGA)) {
                    mediaRecorder.setProfile(CamcorderProfile.get(cameraPreview.getCurrentCameraId(), CamcorderProfile.QUALITY_QVGA));
                } else if (CamcorderProfile.hasProfile(cameraPreview.getCurrentCameraId(), CamcorderProfile.QUALITY_480P)) {
                    mediaRecorder.setProfile(CamcorderProfile.get(cameraPreview.getCurrentCameraId(), CamcorderProfile.QUALITY_480P));
                }
                // Set after the profile so it overrides the profile's bitrate: 2097152 is 2 × 1024
                // × 1024 bits per second.
                mediaRecorder.setVideoEncodingBitRate(2097152);
                mediaRecorder.setOutputFile(outputPath);
                mediaRecorder.setPreviewDisplay(cameraPreview.getHolder().getSurface());
                mediaRecorder.setMaxDuration(maxDurationSeconds * 1000);
                // The back camera gets a 90-degree orientation hint and every other camera gets
                // 270.
                if (cameraPreview.getCameraState() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mediaRecorder.setOrientationHint(90);
                } else {
                    mediaRecorder.setOrientationHint(270);
                }
                try {
                    mediaRecorder.prepare();
                    canStart = true;
                } catch (IllegalStateException e) {
                    Log.d("RecorderActivity", "IllegalStateException preparing MediaRecorder: " + e.getMessage());
                    releaseRecorder();
                } catch (IOException e2) {
                    Log.d("RecorderActivity", "IOException preparing MediaRecorder: " + e2.getMessage());
                    releaseRecorder();
                }
            }
        } else {
            Toast.makeText(this, "SD卡不可用！", Toast.LENGTH_SHORT).show();
        }
        // The camera switch is disabled while recording and re-enabled in stopRecording.
        if (canStart) {
            changeCameraButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.startProgress();
            startButton.setImageResource(R.drawable.btn_recording_start);
            mediaRecorder.start();
            recording = true;
            return;
        }
        // Reached when storage is not mounted, the file could not be made or prepare failed.
        releaseRecorder();
    }

    public void stopRecording() {
        if (this.recording) {
            // Any exception from stop() is ignored, so the recorder is still released and playback
            // still opens.
            try {
                changeCameraButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                progressBar.stopProgress();
                startButton.setImageResource(R.drawable.btn_recording);
                // Clearing the error listener and preview surface first means stop() does not
                // report to them or draw on them.
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setPreviewDisplay(null);
                mediaRecorder.stop();
            } catch (Exception e) {
            }
            releaseRecorder();
            Intent intent = new Intent(this, PlayVideoActiviy.class).putExtra("file_path", outputPath);
            // Uses request code 100; onActivityResult only passes the result on to super.
            startActivityForResult(intent, 100);
            recording = false;
        }
    }

    /**
     * These static accessors return the fields as they are, so the result is null if onCreate took
     * a failure branch.
     */
    public static CameraPreview getCameraPreview(RecorderActivity activity) {
        return activity.cameraPreview;
    }

    public static ImageView getLightButton(RecorderActivity activity) {
        return activity.lightButton;
    }

    public static boolean isRecording(RecorderActivity activity) {
        return activity.recording;
    }
}

/*
 * Robolectric tests for the video recorder and its player. The first test drives RecorderActivity
 * against two shadow cameras with their camcorder profiles. The other two build PlayVideoActiviy
 * through play(), which writes a real clip with an ffmpeg process. setUp runs TestDevice helpers
 * before each test and keeps the storage root, which the tests use to check where files end up.
 */
package com.jalvomex.video.editor.vc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.VideoView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.TestDevice;
import com.jalvomex.video.editor.activities.PreviewActivity;
import com.jalvomex.video.editor.activities.VideoCreatingProgressActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.vc.ui.PlayVideoActiviy;
import com.jalvomex.video.editor.vc.ui.RecorderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    /**
     * Storage root from TestDevice.storage(); recordings are expected under its DCIM/RecorderVideo
     * folder.
     */
    File storage;

    @Before
    public void setUp() {
        storage = TestDevice.storage();
        TestDevice.ffmpeg();
        TestDevice.framesOnClock();
    }

    /**
     * Reads, through the Robolectric shadow, the resource id the view's drawable was created from,
     * so that icons can be compared with R.drawable constants.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesCameraAndLightRecordsAndStopsOnClickOrWhenTimeIsUp() {
        // Declares the camera feature, then registers the back camera as id 0 and the front camera
        // as id 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // Each camera gets a different profile: 720p (1280x720) for id 0 and 480p (640x480) for id
        // 1. A recorder width of 640 therefore shows that the front camera's profile was used.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(0, 5, 2, 2, 0, 30, 1280, 720, 3, 0, 48000, 2));
        ShadowCamcorderProfile.addProfile(1, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(0, 4, 2, 2, 0, 30, 640, 480, 3, 0, 48000, 2));
        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class).setup().get();

        // The first switch goes from camera 0 to camera 1.
        recorder.changeCameraButton.performClick();
        assertEquals(1, recorder.cameraPreview.getCurrentCameraId());
        recorder.startButton.performClick();
        assertEquals(640, shadowOf(recorder.mediaRecorder).getVideoWidth());
        // The second click stops recording. Taking the started intent here clears it, so the check
        // after the next recording sees that recording's intent and not this one's.
        recorder.startButton.performClick();
        shadowOf(recorder).getNextStartedActivity();
        recorder.changeCameraButton.performClick();
        assertEquals(0, recorder.cameraPreview.getCameraState());
        // Each click on the light button flips its icon between on and off.
        recorder.lightButton.performClick();
        assertEquals(R.drawable.icon_light_on, icon(recorder.lightButton));
        recorder.lightButton.performClick();
        assertEquals(R.drawable.icon_light_off, icon(recorder.lightButton));

        recorder.startButton.performClick();
        assertTrue(RecorderActivity.isRecording(recorder));
        assertEquals(R.drawable.btn_recording_start, icon(recorder.startButton));
        recorder.startButton.performClick();
        Intent play = shadowOf(recorder).getNextStartedActivity();
        assertEquals(PlayVideoActiviy.class.getName(), play.getComponent().getClassName());
        File video = new File(play.getStringExtra("file_path"));
        // The recording's path arrives in the "file_path" extra and must lie in DCIM/RecorderVideo
        // under the storage root.
        assertEquals(new File(storage, "DCIM/RecorderVideo"), video.getParentFile());

        recorder.startButton.performClick();
        // Recording is still running after 3 s. The next step adds (maxDurationSeconds - 2) s, so
        // the total is one second past the limit. For example, a limit of 30 gives 3000 + 28000 =
        // 31000 ms. The recording must then have stopped by itself and opened the player.
        TestDevice.passTime(3000);
        assertTrue(RecorderActivity.isRecording(recorder));
        TestDevice.passTime((RecorderActivity.maxDurationSeconds - 2) * 1000);
        assertFalse(RecorderActivity.isRecording(recorder));
        assertEquals(PlayVideoActiviy.class.getName(), shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Writes a seconds-long 64x64, 10 fps test-pattern clip to VID_1.mp4 with ffmpeg found on the
     * PATH. It waits for the process to exit so the file is written before the player opens it by
     * path.
     */
    PlayVideoActiviy play(int seconds) throws Exception {
        File video = new File(storage, "DCIM/RecorderVideo/VID_1.mp4");
        video.getParentFile().mkdirs();
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10:duration=" + seconds, video.getPath()).start().waitFor();
        PlayVideoActiviy player = Robolectric.buildActivity(PlayVideoActiviy.class, new Intent().putExtra("file_path", video.getPath())).setup().get();
        // The shadow VideoView reports the duration set on it, so it is given the clip's length in
        // ms (for example, 3 gives 3000).
        shadowOf((VideoView) player.findViewById(R.id.videoView)).setDuration(seconds * 1000);
        return player;
    }

    @Test
    public void extractsOnePhotoASecondIntoThePreview() throws Exception {
        // A 3-second clip at one photo per second should yield 3 photos.
        PlayVideoActiviy player = play(3);
        player.findViewById(R.id.btnExtract).performClick();
        // The progress activity starts first. The preview opens only once the player is finishing,
        // so the test waits for that before checking.
        assertEquals(VideoCreatingProgressActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        TestDevice.waitFor(player::isFinishing);
        assertEquals(PreviewActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // Photos land in Video Maker/VideotoImages on external storage. The app's selected images
        // must be those same 3, as PNG paths.
        File[] photos = new File(Environment.getExternalStorageDirectory(), "Video Maker/VideotoImages").listFiles();
        assertEquals(3, photos.length);
        assertEquals(3, MyApplication.instance.getSelectedImages().size());
        assertTrue(MyApplication.instance.getSelectedImages().get(0).imagePath.endsWith(".png"));
    }

    @Test
    public void deletesTheRecording() throws Exception {
        // Deleting removes the file named by the player's video path and finishes the player.
        PlayVideoActiviy player = play(1);
        player.findViewById(R.id.btnDelete).performClick();
        assertFalse(new File(PlayVideoActiviy.getVideoPath(player)).exists());
        assertTrue(player.isFinishing());
    }
}

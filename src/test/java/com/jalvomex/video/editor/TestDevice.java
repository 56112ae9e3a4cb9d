package com.jalvomex.video.editor;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.gallery.model.CollageItem;
import app.video.util.FileUtils;

/**
 * The device the tests run the app on: what Robolectric, as the host, sets up before a test.
 */
public class TestDevice {
    public static final File STORAGE = new File("target/device-storage").getAbsoluteFile();

    /**
     * The device's external storage: one mounted folder that stays the same across tests (as on
     * a device), emptied before each test.
     */
    public static File storage() {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        FileUtils.deleteFile(STORAGE);
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageState("mounted");
        return STORAGE;
    }

    /**
     * The device reports an x86 ABI, so FFmpegAndroid installs its x86 binary, which this build
     * replaces with Debian's ffmpeg; FFmpegAndroid's singleton forgets the previous test's
     * context. Its background tasks (installing the binary, running a command) run at once, in
     * order, so a command never starts while the binary is being copied. Its singleton is made
     * here: its debug check writes into the app's ApplicationInfo, on a device the app's own copy,
     * here the package manager's record, whose flags are put back so the app stays installed.
     */
    public static void ffmpeg() {
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        int flags = info.flags;
        FFmpeg.getInstance(RuntimeEnvironment.getApplication());
        info.flags = flags;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Animation frames follow the clock, as on a device, rather than each animation ending at its
     * first frame.
     */
    public static void framesOnClock() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Lets time pass on the device one frame at a time: with frames on the clock, a long idle
     * would run a single late frame.
     */
    public static void passTime(long ms) {
        for (long t = 0; t < ms; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /**
     * A photo of one colour on the device (needs native graphics).
     */
    public static File photo(File folder, String name, int color) throws IOException {
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Photos of the given colours on the device, selected for a video in that order.
     */
    public static void selectPhotos(int... colors) throws IOException {
        for (int i = 0; i < colors.length; i++) {
            CollageItem item = new CollageItem();
            item.imagePath = photo(new File(STORAGE, "Pictures"), "photo" + i + ".jpg", colors[i]).getPath();
            MyApplication.instance.addSelectedImage(item);
        }
    }

    /**
     * Runs the main looper, its clock in step with real time, until the condition holds while
     * background threads (Glide, ffmpeg) work.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}

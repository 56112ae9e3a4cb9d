package com.jalvomex.video.editor;

import android.os.Build;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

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
        FileUtils.deleteFile(STORAGE);
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStorageState("mounted");
        return STORAGE;
    }

    /**
     * The device reports an x86 ABI, so FFmpegAndroid installs its x86 binary, which this build
     * replaces with Debian's ffmpeg; FFmpegAndroid's singleton forgets the previous test's
     * context.
     */
    public static void ffmpeg() {
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
    }
}

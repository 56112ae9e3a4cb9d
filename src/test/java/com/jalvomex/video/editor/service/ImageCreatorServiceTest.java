/*
 * Runs the frame-generation service directly on three selected solid-colour photos and checks its
 * output. The output checked is the numbered JPEG files in the theme's folder, the list of paths
 * on the application, the imagesReady flag, and the calls to the progress listener. run() sets the
 * theme on the application, clears the earlier path list, and passes the theme's enum name as the
 * "selected_theme" extra. The service works synchronously on the test thread. The tests also cover
 * each theme's drawing, the image limit, and the static creationStopped flag.
 */
package com.jalvomex.video.editor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.jalvomex.video.editor.TestDevice;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.listeners.ExportProgressListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

import app.gallery.themes.ThemeType;
import app.video.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCreatorServiceTest {
    MyApplication app;
    /**
     * Last values the listener received; asserted after the run.
     */
    float progress;
    String status;

    @Before
    public void setUp() throws Exception {
        TestDevice.storage();
        app = MyApplication.instance;
        // creationStopped is static, so each test starts with it cleared.
        MyApplication.creationStopped = false;
        TestDevice.selectPhotos(Color.RED, Color.GREEN, Color.BLUE);
    }

    void run(ThemeType theme) {
        app.selectedTheme = theme;
        // Cleared so each run's count and paths reflect only that run.
        app.createdImages.clear();
        Intent intent = new Intent().putExtra("selected_theme", theme.name());
        Robolectric.buildService(ImageCreatorService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void writesNumberedFramesAndReports() {
        app.setProgressListener(new ExportProgressListener() {
            public void onProgressChanged(float p) {
                progress = p;
            }

            public void onVideoProgressFrameUpdate(float p) {
            }

            public void onStatusMessage(String message) {
                status = message;
            }
        });
        run(ThemeType.Shine);
        File folder = FileUtils.getImageDirectory("Shine");
        // Three photos with Shine produce 40 frames in the folder, all listed in order in
        // createdImages.
        assertEquals(40, folder.list().length);
        assertEquals(40, app.createdImages.size());
        for (int i = 1; i <= 40; i++) {
            // Names are 1-based and padded to four digits: index 0 is img0001.jpg and index 39 is
            // img0040.jpg.
            assertEquals(new File(folder, String.format("img%04d.jpg", i)).getPath(), app.createdImages.get(i - 1));
        }
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(app.createdImages.get(39), size);
        assertEquals(MyApplication.videoWidth, size.outWidth);
        assertEquals(MyApplication.videoHeight, size.outHeight);
        assertEquals("Shine", FileUtils.folderName);
        assertTrue(ImageCreatorService.imagesReady);
        // The last progress report must be 100, and the status message is the frame folder path.
        assertEquals(100f, progress, 0.01f);
        assertEquals(folder.getPath(), status);
    }

    @Test
    public void eachThemeDrawsOtherPixels() throws Exception {
        HashSet<String> frames = new HashSet<>();
        for (ThemeType theme : ThemeType.values()) {
            run(theme);
            // ISO-8859-1 maps each byte to one character, so the set compares exact file contents.
            frames.add(new String(Files.readAllBytes(new File(app.createdImages.get(8)).toPath()), "ISO-8859-1"));
        }
        // No two themes may produce the same ninth frame.
        assertEquals(ThemeType.values().length, frames.size());
    }

    @Test
    public void stopsAtLimitOrWhenStopped() {
        // With a limit of 5, the run stops after five frames and never sets imagesReady.
        app.imageLimit = 5;
        run(ThemeType.Separt);
        assertEquals(5, app.createdImages.size());
        assertFalse(ImageCreatorService.imagesReady);
        app.imageLimit = Integer.MAX_VALUE;
        // With creationStopped set, no frames are written even though there is no limit.
        MyApplication.creationStopped = true;
        run(ThemeType.Separt);
        assertEquals(0, app.createdImages.size());
    }
}

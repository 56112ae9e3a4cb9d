/*
 * Robolectric tests of the preview screen, using three selected solid-colour photos. makeFrames()
 * takes the next service the preview started, checks that it is the frame service, and runs it on
 * the test thread. Choosing a theme clears the stored frames and queues a new frame run. The tests
 * also cover the duration sheet and its effect on playback speed, the exit dialog, and writing and
 * clearing the frame overlay file.
 */
package com.jalvomex.video.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.TestDevice;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.service.ImageCreatorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.video.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    MyApplication app;
    PreviewActivity preview;

    @Before
    public void setUp() throws Exception {
        TestDevice.storage();
        app = MyApplication.instance;
        TestDevice.selectPhotos(Color.RED, Color.GREEN, Color.BLUE);
        preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
    }

    /**
     * Runs the frame service the preview started, as the device would.
     */
    void makeFrames() {
        Intent intent = shadowOf((Application) app).getNextStartedService();
        assertEquals(ImageCreatorService.class.getName(), intent.getComponent().getClassName());
        // Called right after building the service, so the frames exist, and createdImages is
        // filled, when this returns.
        Robolectric.buildService(ImageCreatorService.class, intent).create().get().onHandleIntent(intent);
    }

    static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clickableView).performClick();
    }

    @Test
    public void playsFramesOfEachThemeAtTheChosenDurationAndExits() throws Exception {
        makeFrames();
        TestDevice.waitFor(() -> preview.previewImage.getDrawable() != null);
        // Keeps the bytes of the 11th frame of the first theme, to compare with the same frame of
        // the next theme.
        byte[] shine = Files.readAllBytes(new File(app.createdImages.get(10)).toPath());

        RecyclerView themes = preview.findViewById(R.id.rvOptions);
        tapRow(themes, 1);
        assertEquals("Jalousie_BT", app.getSelectedThemeName());
        // Picking a theme must empty the frame list before the new frames are made.
        assertTrue(app.createdImages.isEmpty());
        makeFrames();
        File blinds = new File(app.createdImages.get(10));
        assertEquals(new File(FileUtils.imageFolder, "Jalousie_BT"), blinds.getParentFile());
        // The same frame index must differ between the two themes.
        assertFalse(Arrays.equals(shine, Files.readAllBytes(blinds.toPath())));

        preview.findViewById(R.id.btnDuration).performClick();
        ViewGroup sheet = preview.durationSheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The sheet's first child is the list of durations.
        RecyclerView durations = (RecyclerView) sheet.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 4 of the list sets 3 seconds per photo.
        durations.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(3f, app.getImageDuration(), 0f);
        // Delay per frame is the photo duration over the frames per photo, in integer
        // milliseconds: 3000 / FRAMES_PER_PHOTO.
        assertEquals(3000 / ImageCreatorService.FRAMES_PER_PHOTO, preview.player.frameDelay);

        // Back opens a confirmation; accepting it must set the static creationStopped flag and
        // start HomeScreen.
        preview.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApplication.creationStopped);
        assertEquals(HomeScreen.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void frameIsDrawnAtVideoSizeAndNoFrameClearsIt() {
        preview.findViewById(R.id.btnFrame).performClick();
        RecyclerView frames = preview.findViewById(R.id.rvOptions);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 selects frame2, which is written to frameFile at the video size.
        tapRow(frames, 2);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(FileUtils.frameFile.getPath(), size);
        assertEquals(MyApplication.videoWidth, size.outWidth);
        assertEquals(MyApplication.videoHeight, size.outHeight);
        assertEquals(R.drawable.frame2, app.frame);

        // Row 0 means no frame: the file is deleted and getFrame() returns -1.
        tapRow(frames, 0);
        assertFalse(FileUtils.frameFile.exists());
        assertEquals(-1, preview.getFrame());
    }
}

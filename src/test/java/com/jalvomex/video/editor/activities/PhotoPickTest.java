/*
 * Robolectric tests of picking photos. They cover choosing from two gallery folders, reordering
 * and removing in the selection strip and the edit grid, and reaching the preview. setUp writes
 * four photos under "Pictures" and, under "DCIM/camera", one photo plus a text file named
 * broken.jpg that cannot decode. It then clears the selection held on the shared MyApplication
 * instance. Selections made in one activity are read back from that same instance, and the touch
 * callbacks are driven directly through onMoved and then onSelectedChanged.
 */
package com.jalvomex.video.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.TestDevice;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import app.editor.listeners.ImageItemTouchCallback;
import app.editor.listeners.ImageSelectionTouchCallback;
import app.gallery.model.CollageItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class PhotoPickTest {
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        File storage = TestDevice.storage();
        File pictures = new File(storage, "Pictures");
        TestDevice.photo(pictures, "a.jpg", Color.RED);
        TestDevice.photo(pictures, "b.jpg", Color.GREEN);
        TestDevice.photo(pictures, "c.jpg", Color.BLUE);
        TestDevice.photo(pictures, "d.jpg", Color.YELLOW);
        File camera = new File(storage, "DCIM/camera");
        TestDevice.photo(camera, "e.jpg", Color.CYAN);
        try (FileWriter broken = new FileWriter(new File(camera, "broken.jpg"))) {
            broken.write("not a picture");
        }
        app = MyApplication.instance;
        // Selections live on the application singleton, so they are cleared before each test.
        app.clearAll();
    }

    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clickableView).performClick();
        // Idles so the click's posted updates reach the adapters before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean loaded(RecyclerView album, int position) {
        RecyclerView.ViewHolder holder = album.findViewHolderForAdapterPosition(position);
        // A row counts as loaded once its thumbnail has a drawable. A row that is not yet laid out
        // counts as not loaded.
        return holder != null && ((ImageView) holder.itemView.findViewById(R.id.imageView1)).getDrawable() != null;
    }

    @Test
    public void picksReordersAndRemovesPhotosThenReachesPreview() throws Exception {
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        // The camera folder is selected first; in it, row 0 is the undecodable file and row 1 is
        // e.jpg.
        assertEquals("camera", app.getSelectedFolder());
        RecyclerView album = selection.findViewById(R.id.rvAlbum);
        TestDevice.waitFor(() -> loaded(album, 1));
        tap(album, 1);
        assertEquals("1", ((TextView) selection.findViewById(R.id.tvImageCount)).getText().toString());

        // Row 1 of the folder list is "Pictures"; choosing it swaps the album contents.
        tap(selection.<RecyclerView>findViewById(R.id.rvFolders), 1);
        assertEquals("Pictures", app.getSelectedFolder());
        TestDevice.waitFor(() -> loaded(album, 3));
        // Taps a.jpg, b.jpg and c.jpg, which joins e.jpg for four selected photos.
        for (int i = 0; i < 3; i++) {
            tap(album, i);
        }
        assertEquals(4, app.getSelectedImages().size());
        assertEquals(View.GONE, selection.findViewById(R.id.list_empty1).getVisibility());

        RecyclerView strip = selection.findViewById(R.id.rvSelected);
        ImageSelectionTouchCallback drag = new ImageSelectionTouchCallback(selection);
        // Moving position 0 onto 1 and then ending the drag turns the order e, a, b, c into a, e,
        // b, c, so a.jpg comes first.
        drag.onMoved(strip, strip.findViewHolderForAdapterPosition(0), 0, strip.findViewHolderForAdapterPosition(1), 1, 0, 0);
        drag.onSelectedChanged(null, 0);
        assertEquals("a.jpg", new File(app.getSelectedImages().get(0).imagePath).getName());
        selection.findViewById(R.id.btnDone).performClick();
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(selection).getNextStartedActivity()).setup().get();

        RecyclerView grid = edit.findViewById(R.id.rvSelectedImages);
        ImageItemTouchCallback gridDrag = new ImageItemTouchCallback(edit);
        // Drags the last grid item, c.jpg, to position 0 and ends the drag; the idle lets the
        // posted reorder land.
        gridDrag.onMoved(grid, grid.findViewHolderForAdapterPosition(3), 3, grid.findViewHolderForAdapterPosition(0), 0, 0, 0);
        gridDrag.onSelectedChanged(null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c.jpg", new File(app.getSelectedImages().get(0).imagePath).getName());
        CollageItem removed = app.getSelectedImages().get(1);
        // Removing one of four still leaves three; the toast text below must still appear exactly.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRemove).performClick();
        assertEquals(3, app.getSelectedImages().size());
        assertFalse(app.getSelectedImages().contains(removed));
        assertEquals("At least 3 images require \nif you want to remove this images than add more images.", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.btnNext).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesPhotoThatDidNotLoadAndTooFewPhotos() throws Exception {
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        RecyclerView album = selection.findViewById(R.id.rvAlbum);
        TestDevice.waitFor(() -> loaded(album, 1));
        // Row 0 is broken.jpg. Tapping it must show the toast and select nothing.
        tap(album, 0);
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getSelectedImages().size());

        selection.findViewById(R.id.btnDone).performClick();
        // With no photos selected, Done must refuse with a toast and start no activity.
        assertEquals("Select at least 3 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(selection).getNextStartedActivity());
    }
}

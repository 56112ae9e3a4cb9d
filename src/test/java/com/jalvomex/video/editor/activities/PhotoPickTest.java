package com.jalvomex.video.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.TestDevice;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import app.editor.listeners.ImageItemTouchCallback;
import app.editor.listeners.ImageSelectionTouchCallback;
import app.gallery.model.CollageItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        app.clearAll();
    }

    static RecyclerView list(ImageSelectionActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clickableView).performClick();
    }

    @Test
    public void picksReordersAndRemovesPhotosThenReachesPreview() throws Exception {
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        assertEquals("camera", app.getSelectedFolder());
        RecyclerView album = list(selection, R.id.rvAlbum);
        TestDevice.waitFor(() -> ((android.widget.ImageView) album.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView1)).getDrawable() != null);
        tap(album, 0);
        assertEquals("1", ((android.widget.TextView) selection.findViewById(R.id.tvImageCount)).getText().toString());

        tap(list(selection, R.id.rvFolders), 1);
        assertEquals("Pictures", app.getSelectedFolder());
        TestDevice.waitFor(() -> album.findViewHolderForAdapterPosition(3) != null
                && ((android.widget.ImageView) list(selection, R.id.rvAlbum).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageView1)).getDrawable() != null);
        for (int i = 0; i < 3; i++) {
            tap(album, i);
        }
        assertEquals(4, app.getSelectedImages().size());
        assertEquals(View.GONE, selection.findViewById(R.id.list_empty1).getVisibility());

        RecyclerView strip = list(selection, R.id.rvSelected);
        new ImageSelectionTouchCallback(selection).onMoved(strip, strip.findViewHolderForAdapterPosition(0), 0, strip.findViewHolderForAdapterPosition(1), 1, 0, 0);
        assertEquals("a.jpg", new File(app.getSelectedImages().get(0).imagePath).getName());
        selection.findViewById(R.id.btnDone).performClick();
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(selection).getNextStartedActivity()).setup().get();

        RecyclerView grid = edit.findViewById(R.id.rvSelectedImages);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        new ImageItemTouchCallback(edit).onMoved(grid, grid.findViewHolderForAdapterPosition(3), 3, grid.findViewHolderForAdapterPosition(0), 0, 0, 0);
        assertEquals("c.jpg", new File(app.getSelectedImages().get(0).imagePath).getName());
        CollageItem removed = app.getSelectedImages().get(1);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRemove).performClick();
        assertEquals(3, app.getSelectedImages().size());
        assertEquals(false, app.getSelectedImages().contains(removed));
        assertEquals("At least 3 images require \nif you want to remove this images than add more images.", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.btnNext).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesPhotoThatDidNotLoadAndTooFewPhotos() throws Exception {
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        RecyclerView album = list(selection, R.id.rvAlbum);
        TestDevice.waitFor(() -> ((android.widget.ImageView) album.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView1)).getDrawable() != null);
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(album, 1);
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
        assertEquals(1 - 1, app.getSelectedImages().size());

        selection.findViewById(R.id.btnDone).performClick();
        assertEquals("Select at least 3 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(selection).getNextStartedActivity());
    }
}

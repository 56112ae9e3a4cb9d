/*
 * Robolectric tests of adding overlays on the preview. In the first test, typed text is styled
 * through the bottom sheet's font, colour and options tabs and then saved. The text view is then
 * gone, and the text appears as pixels of the chosen colour in the overlay file. In the second
 * test, the sticker picker is run as a separate activity and its result is passed back by hand.
 * The preview must then hold an image of the chosen sticker.
 */
package com.jalvomex.video.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.editor.widgets.PreviewTextView;
import app.video.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAndStickerTest {
    static void idle() {
        // Runs the main-looper work posted by dialog and sheet clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedTextIsStyledAndSavedIntoTheOverlay() throws Exception {
        TestDevice.storage();
        TestDevice.selectPhotos(Color.RED, Color.GREEN, Color.BLUE);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();

        preview.findViewById(R.id.btnText).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hello world");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        PreviewTextView text = PreviewActivity.getTextView(preview);
        assertEquals("Hello world", text.getText().toString());
        // New text starts with the first font in the list.
        assertEquals(PreviewActivity.getFonts(preview)[0], PreviewActivity.getSelectedFont(preview));

        // After the text dialog closes, the latest dialog is the styling sheet.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        GridView grid = sheet.findViewById(R.id.gvTextItems);
        // The same grid shows fonts first; after the colour tab is chosen, item 2 picks the third
        // colour.
        grid.performItemClick(null, 1, 0);
        assertEquals(PreviewActivity.getFonts(preview)[1], PreviewActivity.getSelectedFont(preview));
        sheet.findViewById(R.id.ivTabColor).performClick();
        grid.performItemClick(null, 2, 0);
        assertEquals(PreviewActivity.getColors(preview)[2], text.getCurrentTextColor());
        sheet.findViewById(R.id.ivTabOptions).performClick();
        sheet.findViewById(R.id.btnAlignRight).performClick();
        // Only the horizontal bits are compared, since the gravity may also carry vertical bits.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        ((SeekBar) sheet.findViewById(R.id.sbFontSize)).setProgress(40);
        // getTextSize() is in pixels; dividing by scaledDensity gives sp, so seek-bar progress 40
        // becomes 40 sp.
        assertEquals(40f, text.getTextSize() / preview.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        sheet.findViewById(R.id.btnSaveText).performClick();
        // Saving removes the live text view; its content now lives only in the overlay file.
        assertNull(PreviewActivity.getTextView(preview));
        Bitmap overlay = BitmapFactory.decodeFile(FileUtils.frameFile.getPath());
        assertEquals(480, overlay.getWidth());
        int drawn = 0;
        // Samples every second pixel in both directions, about a quarter of the image. More than
        // 50 hits in the chosen colour show that the text was drawn.
        for (int y = 0; y < overlay.getHeight(); y += 2) {
            for (int x = 0; x < overlay.getWidth(); x += 2) {
                if (overlay.getPixel(x, y) == PreviewActivity.getColors(preview)[2]) {
                    drawn++;
                }
            }
        }
        assertTrue(drawn > 50);
    }

    @Test
    public void pickedStickerShowsOnThePreview() throws Exception {
        TestDevice.storage();
        TestDevice.selectPhotos(Color.RED, Color.GREEN, Color.BLUE);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        preview.findViewById(R.id.btnSticker).performClick();
        // The sticker button launches the picker for a result; its intent is replayed in a
        // separate activity.
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;

        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, pick).setup().get();
        ((GridView) stickers.findViewById(R.id.sticker_gridview)).performItemClick(null, 1, 0);
        assertTrue(stickers.isFinishing());
        // Passes the picker's result back to the preview, as the system would when the picker
        // finishes.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, shadowOf(stickers).getResultIntent());

        ImageView sticker = (ImageView) PreviewActivity.getTextEditor(preview).getChildAt(0);
        // The pixel at (48, 48) of the sticker in the first child must equal this colour.
        assertEquals(Color.rgb(76, 175, 80), ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(48, 48));
    }
}

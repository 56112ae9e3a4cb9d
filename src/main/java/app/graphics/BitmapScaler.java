package app.graphics;

import android.graphics.Bitmap;

/**
 * Resizes bitmaps to the video size.
 */
public class BitmapScaler {
    /**
     * Returns a new bitmap of exactly width by height, stretched from the source.
     */
    public static Bitmap scale(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}

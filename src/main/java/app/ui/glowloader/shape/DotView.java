/*
 * Fills a circle in the paint's colour, centred in the view, with a radius of a quarter of the
 * width, so it spans half the width; the height does not set its size.
 */
package app.ui.glowloader.shape;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A filled dot half the view's size.
 */
public class DotView extends CircleView {

    public DotView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 4f, paint);
    }
}

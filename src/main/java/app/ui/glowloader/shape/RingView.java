package app.ui.glowloader.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A ring whose stroke is a fifth of the view's size.
 */
public class RingView extends CircleView {

    public RingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float stroke = getWidth() / 5f;
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - stroke) / 2f, paint);
    }
}

package app.ui.glowloader.shape;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * A small round view flung out by a ripple; subclasses draw it with paint.
 */
public class CircleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        super(context);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}

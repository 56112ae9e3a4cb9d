/*
 * Draws the adapter's colours as bands of equal width. On finger-up, the touch x is mapped to a
 * band index and that colour is passed to the listener.
 */
package app.editor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.gallery.adapters.ColorAdapter;

/**
 * A bar of the rainbow colours; touching one picks it for the text.
 */
public class ColorPickerView extends View {
    public final int[] colors;
    public final Paint paint = new Paint();
    public ColorPickerListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors = new ColorAdapter(context).colors;
    }

    public void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For example, a 700 px width with 7 colours gives bands 100 px wide.
        float band = getWidth() / (float) colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * band, 0, (i + 1) * band, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // With width 700, 7 colours and x = 250: 250*7/700 = 2.5, truncated to 2. The clamp
            // handles a finger lifted outside the view.
            int index = (int) (event.getX() * colors.length / getWidth());
            listener.onColorPicked(colors[Math.max(0, Math.min(colors.length - 1, index))]);
        }
        // Returning true claims the touch from ACTION_DOWN on, so the ACTION_UP arrives here.
        return true;
    }

    public interface ColorPickerListener {
        void onColorPicked(int color);
    }
}

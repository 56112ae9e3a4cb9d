/*
 * Draws a teardrop bubble in one colour with centred text in another, at a size fixed once in the
 * constructor. The constructor measures a sample string, derives the width and height, and builds
 * the outline path. onMeasure reports that fixed size, and onDraw paints the path and then the
 * text. setProgress supplies the label and requests a redraw.
 */
package app.indicator.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.camera.CameraHelper;

public class BubbleIndicatorView extends View {

    public Context context;
    public Paint paint;
    public Path bubblePath;
    public String text;
    public float bubbleWidth;
    public float bubbleHeight;
    public float textHeight;
    public int textColor;
    public int bubbleColor;
    public float textSize;

    public BubbleIndicatorView(Context context, float textSize, int textColor, int bubbleColor, String maxChar) {
        super(context, null, 0);
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bubbleColor = bubbleColor;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(this.textSize);

        Rect bounds = new Rect();
        // Only this sample string sets the width, so later labels wider than it are not taken into
        // account.
        paint.getTextBounds(maxChar, 0, maxChar.length(), bounds);
        // Adds 4 dp of padding, then raises the width to at least 36 dp; at density 3, a 60 px
        // string gives 72 px, which is raised to 108.
        bubbleWidth = bounds.width() + CameraHelper.dpToPx(context, 4);
        int bw = CameraHelper.dpToPx(context, 36);
        if (bubbleWidth < bw) {
            bubbleWidth = bw;
        }
        textHeight = bounds.height();
        // A height of 1.2 times the width leaves room below the circle for the point, so 108 px
        // wide gives 129.6 px tall.
        bubbleHeight = bubbleWidth * 1.2f;

        // Round top with a point at the bottom centre
        bubblePath = new Path();
        RectF oval = new RectF(0, 0, bubbleWidth, bubbleWidth);
        // The arc starts at 135 degrees (lower left, with angles measured clockwise from three
        // o'clock) and sweeps 270 degrees over the top to the lower right, leaving the bottom
        // quarter open for the point.
        bubblePath.arcTo(oval, 135, 270);
        bubblePath.lineTo(bubbleWidth / 2f, bubbleHeight);
        bubblePath.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(bubbleColor);
        canvas.drawPath(bubblePath, paint);
        paint.setColor(textColor);
        // The CENTER alignment centres the text horizontally, and the baseline sits a quarter of
        // the text height below the bubble's middle, which roughly centres the glyphs vertically.
        canvas.drawText(text, bubbleWidth / 2, bubbleHeight / 2 + textHeight / 4, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always uses the size fixed in the constructor.
        setMeasuredDimension((int) bubbleWidth, (int) bubbleHeight);
    }

    public void setProgress(String text) {
        this.text = text;
        invalidate();
    }
}

/*
 * Holds the loader's run flags, speed, radius and colour settings as public mutable fields; the
 * Context constructor fills them from the app's colour resources.
 */
package app.ui.glowloader;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.jalvomex.video.editor.R;

public class LoaderStyle {

    public boolean running;
    public boolean active;
    public boolean isActive() {
        return active;
    }

    public float speed;
    public int startColor;
    public int highlightColor;
    public int radius;

    public int centerColor;
    public int midColor;
    public int outerColor;
    public int edgeColor;

    /**
     * Leaves every field at its Java default: flags false, speed 0, and colours and radius 0.
     */
    public LoaderStyle() { }

    public LoaderStyle(Context context) {
        // A styled instance starts neither running nor active.
        running = false;
        active = false;
        speed = .23f;
        startColor = ContextCompat.getColor(context, R.color.white);
        highlightColor = ContextCompat.getColor(context, R.color.red_color_picker);
        radius = 30;

        centerColor = ContextCompat.getColor(context, R.color.white);
        midColor = ContextCompat.getColor(context, R.color.yellow1);
        outerColor = ContextCompat.getColor(context, R.color.white);
        edgeColor = ContextCompat.getColor(context, R.color.blue1);
    }
}

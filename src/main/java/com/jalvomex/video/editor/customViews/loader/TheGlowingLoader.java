/*
 * A FrameLayout that paints a glowing loader from two RippleEffect layers and one
 * CheckmarkAnimator, all built on one shared LoaderStyle. The attribute-taking constructors fill
 * that style from XML before init builds the layers, so the layers receive it; the Context-only
 * constructor falls back to a context-built default. onSizeChanged derives the glow radius and
 * four stage points from the view size and restarts the ring loop, and onDraw paints the three
 * layers with one shared Paint.
 */
package com.jalvomex.video.editor.customViews.loader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;

import app.video.editor.core.Styleable;
import app.ui.glowloader.GlowingLoaderCallback;
import app.ui.glowloader.LoaderStyle;
import app.ui.animation.CheckmarkAnimator;
import app.ui.animation.RippleEffect;


import com.jalvomex.video.editor.R;

public class TheGlowingLoader extends FrameLayout {

    public Paint paint;
    public RippleEffect innerGlow, outerGlow;
    public CheckmarkAnimator ringGlow;
    public LoaderStyle config;

    public TheGlowingLoader(Context context) {
        super(context);
        init();
    }

    public static LoaderStyle getConfiguration(TheGlowingLoader loader) {
        return loader.config;
    }

    public static RippleEffect getInnerGlow(TheGlowingLoader loader) {
        return loader.innerGlow;
    }

    public static RippleEffect getOuterGlow(TheGlowingLoader loader) {
        return loader.outerGlow;
    }

    /**
     * Reads attributes by index: 2, 3 and 5 to 8 are color resources resolved to color ints, 4 is
     * the integer radius (default 30), 1 and 0 are the running and active flags, and 9 is the
     * speed (default 0.23).
     */
    public final void readAttributes(AttributeSet attrs) {
        config = new LoaderStyle();

        TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.TheGlowingLoader);
        config.startColor = ContextCompat.getColor(getContext(), array.getResourceId(2, R.color.white));
        config.highlightColor = ContextCompat.getColor(getContext(), array.getResourceId(3, R.color.red1));

        config.centerColor = ContextCompat.getColor(getContext(), array.getResourceId(8, R.color.white));
        config.midColor = ContextCompat.getColor(getContext(), array.getResourceId(5, R.color.yellow1));
        config.outerColor = ContextCompat.getColor(getContext(), array.getResourceId(6, R.color.white));
        config.edgeColor = ContextCompat.getColor(getContext(), array.getResourceId(7, R.color.blue1));

        config.radius = array.getInt(4, 30);
        config.running = array.getBoolean(1, false);
        config.active = array.getBoolean(0, false);
        float speed = array.getFloat(9, 0.23f);
        // Speed is clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        if (speed < 0) {
            speed = 0;
        } else if (speed > 1) {
            speed = 1;
        }
        config.speed = speed;
        array.recycle();
    }

    public void setConfiguration(LoaderStyle configuration) {
        this.config = configuration;
    }

    /**
     * The null check keeps a config already filled by readAttributes; only the Context-only
     * constructor reaches the default.
     */
    public final void init() {
        if (config == null)
            config = new LoaderStyle(getContext());

        // As a ViewGroup, FrameLayout skips onDraw by default; clearing this flag lets the layers
        // draw.
        setWillNotDraw(false);

        innerGlow = new RippleEffect(this, config);
        outerGlow = new RippleEffect(this, config);
        ringGlow = new CheckmarkAnimator(this, config);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public TheGlowingLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public TheGlowingLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    public TheGlowingLoader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Later layers paint over earlier ones, so the ring sits on top of both glows.
        innerGlow.draw(canvas, paint);
        outerGlow.draw(canvas, paint);
        ringGlow.draw(canvas, paint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);

        int padding = 20;

        // calculate a centered rectangle
        float difference = 0;
        // In a landscape view, difference is 80% of the extra width, computed in integer math; a
        // square or portrait view keeps 0 and uses the full width. For 1000x600: (400*80)/100 =
        // 320, so w = 680.
        if (width > height)
            difference = ((width - height) * (100 - padding)) / 100;

        int w = width - (int) difference;
        // Continuing the example, offsetX = 160 + 34 = 194 and finishX = 160 + 646 = 806; startY =
        // 300, and an odd height rounds down through integer division.
        float offsetX = difference / 2 + w * 0.05f;
        float startY = height / 2;

        float finishX = difference / 2 + w * 0.95f;

        // Glow radius is 18% of the span between the outer stage points: 612 * 0.18 ≈ 110.2.
        float maxRadius = (finishX - offsetX) * .18f;
        outerGlow.maxRadius = maxRadius;
        innerGlow.maxRadius = maxRadius;

        // X stages sit at 5%, 30%, 70% and 95% of w past the left margin; y stages offset the
        // vertical center by multiples of w, e.g. yStage0 = 300 + 680 * 0.15 = 402.
        ringGlow.xStage0 = offsetX;
        ringGlow.xStage1 = difference / 2 + w * 0.3f;
        ringGlow.xStage2 = difference / 2 + w * .7f;
        ringGlow.xStage3 = finishX;

        ringGlow.yStage0 = startY + w * 0.15f;
        ringGlow.yStage1 = startY - w * 0.12f;
        ringGlow.yStage2 = startY + w * 0.27f;
        ringGlow.yStage3 = startY - w * 0.02f;

        // The loop is started again on every size change.
        ringGlow.startLoop(new GlowingLoaderCallback(this));
    }

}

/*
 * Checks TheGlowingLoader twice: as VideoCreatingProgressActivity shows it, and built directly
 * from one attribute. The first test reads the style, then steps the clock in 16 ms frames. It
 * checks that the line segments move, that circles are added and removed, and that they return as
 * the loop repeats. The second checks that speed clamps to 0 and that missing attributes fall back
 * to their defaults.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.TestDevice;
import com.jalvomex.video.editor.activities.VideoCreatingProgressActivity;
import com.jalvomex.video.editor.customViews.loader.TheGlowingLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.glowloader.LoaderStyle;

@RunWith(RobolectricTestRunner.class)
public class GlowingLoaderTest {

    @Test
    public void loaderLoopsLinesAndRipples() {
        // frames only as the clock moves, else idling would chase the endless loop
        TestDevice.framesOnClock();
        Activity activity = Robolectric.buildActivity(VideoCreatingProgressActivity.class).setup().get();
        // The loader is the only child of the content view.
        TheGlowingLoader loader = (TheGlowingLoader)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        LoaderStyle style = TheGlowingLoader.getConfiguration(loader);
        // These values come from the activity's layout, unlike the defaults in the second test.
        assertEquals(20, style.radius);
        assertEquals(1f, style.speed, 0f);
        assertEquals(ContextCompat.getColor(activity, R.color.blue1), style.highlightColor);

        TestDevice.passTime(200);
        float x = loader.ringGlow.seg1EndX;
        TestDevice.passTime(200);
        // Between 200 and 400 ms, seg1's end has moved.
        assertNotEquals(x, loader.ringGlow.seg1EndX, 0f);
        // stage1 settles at 510 ms and stage2 at 675 ms, each flinging three circles
        TestDevice.passTime(400);
        // At 800 ms, both stages have thrown three circles, six in all.
        assertEquals(6, loader.getChildCount());
        assertTrue(TheGlowingLoader.getOuterGlow(loader).radius > 0);
        TestDevice.passTime(500);
        // At 1300 ms the circles are gone.
        assertEquals(0, loader.getChildCount());
        // the show run ends at 1291 ms and the reverse run moves seg3 back from stage3
        x = loader.ringGlow.seg3EndX;
        TestDevice.passTime(200);
        assertNotEquals(x, loader.ringGlow.seg3EndX, 0f);
        TestDevice.passTime(600);
        // At 2100 ms there are six children again.
        assertEquals(6, loader.getChildCount());
    }

    @Test
    public void negativeSpeedClampsToZeroAndMissingAttributesGiveDefaults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TheGlowingLoader loader = new TheGlowingLoader(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.loaderSpeed, "-0.2").build());
        LoaderStyle style = TheGlowingLoader.getConfiguration(loader);
        assertEquals(0f, style.speed, 0f);
        assertEquals(30, style.radius);
        assertEquals(ContextCompat.getColor(activity, R.color.red1), style.highlightColor);
    }
}

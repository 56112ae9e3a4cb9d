/*
 * Starts SplashActivity and follows each screen it starts, saving a PNG of each screen under
 * target/screens. Each round draws the decor view into a bitmap, names the file by its index and
 * class, and lets 3 s of looper time pass so delayed handovers fire. It then builds the next
 * activity from the recorded intent. The walk ends when a screen starts nothing; native graphics
 * mode gives real pixels.
 */
package com.jalvomex.video.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jalvomex.video.editor.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would (Robolectric plays the device): the launcher activity, then
 * each screen it hands over to, with a picture of each under target/screens.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Storage is emptied and mounted before the app starts.
        TestDevice.storage();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 1; screen != null; i++) {
            View root = screen.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File("target/screens", i + "-" + screen.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Showed " + screen.getClass().getSimpleName() + ": " + file.getAbsolutePath());
            // Messages posted with delays of up to 3 s run here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Null when the screen started nothing, which ends the loop.
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}

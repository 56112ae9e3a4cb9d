/*
 * Checks the launch path. After two simulated seconds the splash screen must start HomeScreen, and
 * each of the three home buttons must start its own screen.
 */
package com.jalvomex.video.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.vc.ui.RecorderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashHandsOverToHomeWhichStartsEachScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper tasks due within two seconds, so the splash's hand-over to HomeScreen
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());

        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
        int[] buttons = {R.id.btnCreateVideo, R.id.btnMyCreations, R.id.btnRecord};
        Class<?>[] screens = {ImageSelectionActivity.class, VideoAlbumActivity.class, RecorderActivity.class};
        // Buttons and screens are paired by index. getNextStartedActivity removes each intent as
        // it reads it, so each check sees only the intent from its own click.
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * When run, starts HomeScreen from the splash activity and then finishes the splash, so pressing
 * Back on the home screen does not return to it.
 */
package app.editor.listeners;

import android.content.Intent;

import com.jalvomex.video.editor.activities.HomeScreen;
import com.jalvomex.video.editor.activities.SplashActivity;

public class SplashToHomeRunnable implements Runnable {
    public final SplashActivity splashActivity;

    public SplashToHomeRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splashActivity, HomeScreen.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }
}

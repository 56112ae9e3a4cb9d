package com.jalvomex.video.editor.utils;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

/**
 * Starts a screen from a view, growing it out of that view.
 */
public class NavigationUtils {
    public static void startActivity(View view, Intent intent) {
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        view.getContext().startActivity(intent, options.toBundle());
    }
}

package com.jalvomex.video.editor.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.NativeAdLayout;

/**
 * The app's ad placements. Ads are not served in this build: the native ad slot stays empty and
 * hidden, and navigation shows no interstitial.
 */
public class ActivityRouter {
    public static ActivityRouter instance;
    public final Context context;
    public int navigations = 0;

    public ActivityRouter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ActivityRouter getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityRouter(context);
        }
        return instance;
    }

    public void showNativeAd(NativeAdLayout adLayout) {
        adLayout.removeAllViews();
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Counts a move to another screen, where an interstitial ad would show.
     */
    public void navigate(int screen) {
        navigations++;
    }
}

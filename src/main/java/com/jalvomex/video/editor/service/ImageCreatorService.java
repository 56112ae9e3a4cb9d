package com.jalvomex.video.editor.service;
// TEMP-PLACEHOLDER
public class ImageCreatorService extends android.app.IntentService {
    public static final int FRAMES_PER_TRANSITION = 20;
    public static boolean imagesReady;
    public ImageCreatorService() { super("x"); }
    public void onHandleIntent(android.content.Intent i) {}
}

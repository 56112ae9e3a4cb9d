package app.video.editor.core.handler;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.jalvomex.video.editor.service.CreateVideoService;

/**
 * Reports whether the app's ffmpeg binary could be installed for the video service.
 */
public class BinaryLoadHandler extends LoadBinaryResponseHandler {
    public final CreateVideoService service;

    public BinaryLoadHandler(CreateVideoService service) {
        this.service = service;
    }

    @Override
    public void onFailure() {
        Log.e("CreateVideoService", "ffmpeg is not supported on this device");
    }
}

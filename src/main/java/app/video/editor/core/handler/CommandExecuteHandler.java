/*
 * Receives the callbacks of one ffmpeg run started for CreateVideoService. Each output line
 * carrying a time stamp becomes a progress value for CreateVideoService.listener. Success finishes
 * the video and passes its output path to that listener, and failure is only logged. The service
 * is kept so its total duration and output path can be read through CreateVideoService's static
 * helpers.
 */
package app.video.editor.core.handler;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.jalvomex.video.editor.service.CreateVideoService;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Follows the encoding: turns ffmpeg's "time=" output into a percentage of the video's length for
 * the loading screen, and on success publishes the video and hands its path on.
 */
public class CommandExecuteHandler extends ExecuteBinaryResponseHandler {
    /**
     * Matches hours, minutes and seconds after "time=", the seconds with an optional fraction, so
     * "time=00:01:30.50" yields the groups 00, 01 and 30.50; find() takes the first match on the
     * line.
     */
    public static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.?\\d*)");
    public final CreateVideoService service;
    public final String[] commands;

    public CommandExecuteHandler(CreateVideoService service, String[] commands) {
        this.service = service;
        this.commands = commands;
    }

    @Override
    public void onProgress(String line) {
        Matcher time = TIME.matcher(line);
        if (time.find() && CreateVideoService.listener != null) {
            // Example: 0*3600 + 1*60 + 30.5 = 90.5 seconds encoded so far.
            float seconds = Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60 + Float.parseFloat(time.group(3));
            // Against a total of 181 seconds, 90.5*100/181 = 50; the int cast drops any fraction.
            int percent = (int) (seconds * 100 / CreateVideoService.getTotalDuration(service));
            // Capped at 99, so a time line never reports completion; that is left to onComplete
            // after success.
            CreateVideoService.listener.onProgress(Math.min(percent, 99));
        }
    }

    @Override
    public void onSuccess(String output) {
        // finishVideo runs before the listener hears of completion.
        CreateVideoService.finishVideo(service);
        if (CreateVideoService.listener != null) {
            CreateVideoService.listener.onComplete(CreateVideoService.getOutputPath(service));
        }
    }

    @Override
    public void onFailure(String output) {
        // Logs the full argument list with ffmpeg's output; no listener call is made on failure.
        Log.e("CreateVideoService", "ffmpeg failed: " + Arrays.toString(commands) + "\n" + output);
    }
}

package app.video.util;

/**
 * Process helper for the ffmpeg runs.
 */
public class ProcessUtils {
    /**
     * Whether the process has exited.
     */
    public static boolean isProcessCompleted(Process process) {
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException running) {
            return false;
        }
    }
}

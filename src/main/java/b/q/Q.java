package b.q;

/**
 * Process helper for the ffmpeg runs.
 */
public class Q {
    /**
     * Whether the process has exited.
     */
    public static boolean a(Process process) {
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException running) {
            return false;
        }
    }
}

/*
 * create checks the file extension and then calls read. read starts ffmpeg to stream raw PCM on
 * standard output while a second thread reads standard error for the duration and the log. Each
 * full buffer goes to addFrame, which stores one RMS gain in a growing array and tracks the
 * largest gain. reportedSeconds is set by the log thread and read by the decoding loop, so it is
 * volatile. writeFile runs ffmpeg again to cut a frame range into an MP3.
 */
package app.editor.audio;

import com.jalvomex.video.editor.foldergallery.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.video.util.FileUtils;

/**
 * An audio file decoded by the app's ffmpeg binary to mono 16-bit samples at SAMPLE_RATE, kept as
 * one gain (root mean square) per frame of SAMPLES_PER_FRAME samples for the waveform.
 */
public class AudioAnalyzer {
    public static final int SAMPLE_RATE = 44100;
    public static final int SAMPLES_PER_FRAME = 1024;
    public static final String[] EXTENSIONS = {"mp3", "wav", "m4a", "aac", "ogg", "3gp", "amr"};
    /**
     * Captures hours, minutes and fractional seconds; for example "Duration: 00:03:25.40" gives
     * 205.4 s.
     */
    static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");

    public interface ProgressCallback {
        /**
         * Returns false to stop reading.
         */
        boolean onProgress(double fractionComplete);
    }

    public final String path;
    /**
     * Starts at 64 entries and doubles whenever it is full.
     */
    public int[] frameGains = new int[64];
    public int numFrames;
    /**
     * Starts at 1, so WaveformView's division by maxGain never divides by zero.
     */
    public int maxGain = 1;
    /**
     * Length in seconds that ffmpeg reports before decoding, 0 until known.
     */
    volatile double reportedSeconds;

    public AudioAnalyzer(String path) {
        this.path = path;
    }

    /**
     * Decodes the file, or returns null when its extension is not one of EXTENSIONS.
     */
    public static AudioAnalyzer create(String path, ProgressCallback callback) throws IOException, InterruptedException {
        // The name is lowercased, so SONG.MP3 matches; a name without a dot returns null.
        String name = new File(path).getName().toLowerCase(Locale.ENGLISH);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || !Arrays.asList(EXTENSIONS).contains(name.substring(dot + 1))) {
            return null;
        }
        AudioAnalyzer analyzer = new AudioAnalyzer(path);
        analyzer.read(callback);
        return analyzer;
    }

    void read(ProgressCallback callback) throws IOException, InterruptedException {
        // -ac 1 gives mono, -ar sets the rate, and -f s16le with "-" writes raw little-endian
        // 16-bit samples to standard output.
        Process process = new ProcessBuilder(FileUtils.getFFmpeg(MyApplication.instance), "-nostdin", "-nostats", "-i", path,
                "-vn", "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-f", "s16le", "-").start();
        StringBuilder log = new StringBuilder();
        // Standard error is drained on its own thread, so ffmpeg does not stall on a full pipe
        // while standard output is being read.
        Thread errors = new Thread(() -> readLog(process.getErrorStream(), log));
        errors.start();
        InputStream in = process.getInputStream();
        byte[] frame = new byte[SAMPLES_PER_FRAME * 2];
        int filled = 0;
        boolean stopped = false;
        while (true) {
            // A read can return fewer bytes than asked for, so filled keeps growing until the
            // 2048-byte buffer is full.
            int n = in.read(frame, filled, frame.length - filled);
            filled += Math.max(n, 0);
            // At end of stream, a leftover partial buffer still becomes a frame.
            if (filled == frame.length || (n < 0 && filled > 0)) {
                addFrame(frame, filled / 2);
                filled = 0;
                // This is the expected frame count; for 10 s it is 10*44100/1024 ≈ 430.7. Progress
                // is numFrames/430.7, capped at 1, and stays 0 until the duration is known.
                double total = reportedSeconds * SAMPLE_RATE / SAMPLES_PER_FRAME;
                if (!callback.onProgress(total > 0 ? Math.min(1.0, numFrames / total) : 0)) {
                    stopped = true;
                    process.destroy();
                    break;
                }
            }
            if (n < 0) {
                break;
            }
        }
        int exit = process.waitFor();
        errors.join();
        // When the callback stopped the run, the nonzero exit that destroy causes is not reported
        // as an error.
        if (!stopped && exit != 0) {
            throw new IOException(log.toString());
        }
    }

    void readLog(InputStream stream, StringBuilder log) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            for (String line; (line = reader.readLine()) != null; ) {
                Matcher m = DURATION.matcher(line);
                // Only the first Duration line sets the length.
                if (m.find() && reportedSeconds == 0) {
                    reportedSeconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
                }
                log.append(line).append('\n');
            }
        } catch (IOException ignored) {
        }
    }

    void addFrame(byte[] pcm, int samples) {
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            // Little-endian order: the low byte is masked to stay unsigned, and the high byte
            // carries the sign.
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += s * s;
        }
        if (numFrames == frameGains.length) {
            frameGains = Arrays.copyOf(frameGains, numFrames * 2);
        }
        // This is the root mean square; samples that are all ±1000 give a gain of 1000.
        int gain = (int) Math.sqrt(sum / samples);
        frameGains[numFrames++] = gain;
        maxGain = Math.max(maxGain, gain);
    }

    /**
     * Writes numFrames frames from startFrame of the source file to file as MP3.
     */
    public void writeFile(File file, int startFrame, int numFrames) throws IOException, InterruptedException {
        // Each frame is 1024/44100 ≈ 0.02322 s, so startFrame 100 gives -ss 2.3220.
        double frameSeconds = (double) SAMPLES_PER_FRAME / SAMPLE_RATE;
        // Locale.US keeps a dot as the decimal separator in the -ss and -t values.
        Process process = new ProcessBuilder(FileUtils.getFFmpeg(MyApplication.instance), "-nostdin", "-nostats", "-y",
                "-ss", String.format(Locale.US, "%.4f", startFrame * frameSeconds), "-t", String.format(Locale.US, "%.4f", numFrames * frameSeconds),
                "-i", path, "-vn", "-c:a", "libmp3lame", "-f", "mp3", file.getAbsolutePath()).redirectErrorStream(true).start();
        StringBuilder log = new StringBuilder();
        // Standard error is merged into standard output and read on this thread until ffmpeg
        // closes it; only then is the exit code checked.
        readLog(process.getInputStream(), log);
        if (process.waitFor() != 0) {
            // SongWriteThread tells a full disk apart by this message.
            throw new IOException(log.indexOf("No space left on device") >= 0 ? "No space left on device" : log.toString());
        }
    }
}

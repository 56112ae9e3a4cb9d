/*
 * Robolectric tests of SongEditActivity on real audio made by the host's ffmpeg. Each file's
 * duration is registered with ShadowMediaPlayer, since that player does not read files. setUp
 * gives each test an emptied storage with a Music folder and a fresh FFmpeg setup. Each test opens
 * the activity, waits for its ffmpeg binary, and picks list rows. The tests cover loading
 * waveforms, trimming, playing and saving as mp3, then a bad extension and a cancelled decode.
 * TestDevice.waitFor drives the main looper while decoding and ffmpeg run on other threads.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.TestDevice;
import com.jalvomex.video.editor.activities.SongEditActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.editor.model.Song;
import app.editor.widgets.WaveformView;
import app.video.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class SongEditTest {
    File music;

    @Before
    public void setUp() {
        // storage() empties the folder first, so Music must be made after that call.
        music = new File(TestDevice.storage(), "Music");
        music.mkdirs();
        TestDevice.ffmpeg();
    }

    /** A sine tone made with Debian's ffmpeg, which the device's media player knows. */
    File tone(String name, int seconds) throws Exception {
        File file = new File(music, name);
        // lavfi's sine source; ffmpeg picks the output format from the file's extension. waitFor
        // ensures the file is complete before it is registered.
        new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=" + seconds, file.getPath()).inheritIO().start().waitFor();
        // The duration is seconds * 1000 ms, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return file;
    }

    static SongEditActivity open() throws InterruptedException {
        SongEditActivity activity = Robolectric.buildActivity(SongEditActivity.class).setup().get();
        // Waits until the activity's ffmpeg binary is executable, which the save step needs.
        TestDevice.waitFor(() -> new File(FileUtils.getFFmpeg(activity)).canExecute());
        return activity;
    }

    static void pick(SongEditActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.song_list);
        // The row must already be laid out, or findViewHolderForAdapterPosition gives null.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Picks the row and waits until its waveform is shown; returns the waveform's length in seconds. */
    static double pickAndLoad(SongEditActivity activity, int row) throws InterruptedException {
        pick(activity, row);
        WaveformView waveform = activity.waveformView;
        // Checking the waveform's file against activity.soundFile makes sure this pick has loaded,
        // not the previous one.
        TestDevice.waitFor(() -> !activity.progressDialog.isShowing() && waveform.soundFile == activity.soundFile && activity.player != null);
        return waveform.pixelsToSeconds(waveform.maxPos());
    }

    @Test
    public void picksTrimsPlaysAndSavesSong() throws Exception {
        tone("a.mp3", 3);
        File wav = tone("b.wav", 2);
        SongEditActivity activity = open();
        // Row 0 is the 3-second a.mp3 and row 1 the 2-second b.wav, each within 0.05 s.
        assertEquals(3.0, pickAndLoad(activity, 0), 0.05);
        assertEquals(2.0, pickAndLoad(activity, 1), 0.05);

        // Each field gets focus before its text, as typing would.
        activity.startText.requestFocus();
        activity.startText.setText("0.5");
        activity.endText.requestFocus();
        activity.endText.setText("1.5");
        assertEquals(activity.waveformView.secondsToPixels(0.5), activity.waveformView.start);

        activity.playButton.performClick();
        assertTrue(activity.player.isPlaying());
        // 1.1 s of looper time covers the 1 s from 0.5 to 1.5, so playback has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(activity.playing);

        activity.findViewById(R.id.save).performClick();
        TestDevice.waitFor(activity::isFinishing);
        Song song = MyApplication.instance.getMusicData();
        // The saved song is a new file, not the picked wav.
        assertNotEquals(wav.getAbsolutePath(), song.path);
        assertEquals(1000, song.duration, 30);
        // ffprobe prints a line such as "mp3,1.0", split at the comma.
        Process probe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=format_name,duration", "-of", "csv=p=0", song.path).start();
        String[] format = new String(probe.getInputStream().readAllBytes()).trim().split(",");
        assertEquals("mp3", format[0]);
        // 1.5 - 0.5 = 1.0 s, within 0.1 s.
        assertEquals(1.0, Double.parseDouble(format[1]), 0.1);
    }

    @Test
    public void unknownExtensionShowsMessage() throws Exception {
        File midi = new File(music, "tune.mid");
        // 16 zero bytes; only the .mid extension matters for the message.
        Files.write(midi.toPath(), new byte[16]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(midi.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SongEditActivity activity = open();
        pick(activity, 0);
        TestDevice.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.bad_extension_error) + " mid", message.getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the button's handler finish the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelStopsDecoding() throws Exception {
        // 60 s, long enough that decoding is still running when the dialog is cancelled.
        tone("long.wav", 60);
        SongEditActivity activity = open();
        pick(activity, 0);
        activity.progressDialog.cancel();
        TestDevice.waitFor(activity::isFinishing);
        // numFrames must stay below the value of secondsToPixels(30), so decoding stopped well
        // short of the file's end.
        assertTrue(activity.soundFile.numFrames < activity.waveformView.secondsToPixels(30));
    }
}

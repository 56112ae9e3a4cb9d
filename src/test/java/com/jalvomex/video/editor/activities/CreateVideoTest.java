/*
 * End-to-end tests that make a video from three selected solid-colour photos. Pressing create
 * starts two services, and create() runs them by hand in order, first frame generation and then
 * encoding. Between the two steps it checks the progress and loading screens they drive. The
 * finished MP4 is inspected with the host's ffprobe. setUp clears the started-service queue after
 * opening the preview, so create() takes exactly the two services the click starts.
 */
package com.jalvomex.video.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.TestDevice;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.service.CreateVideoService;
import com.jalvomex.video.editor.service.ImageCreatorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import app.editor.model.Song;
import me.itangqi.waveloadingview.WaveLoadingView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateVideoTest {
    MyApplication app;
    PreviewActivity preview;
    Intent play;

    @Before
    public void setUp() throws Exception {
        TestDevice.storage();
        TestDevice.ffmpeg();
        app = MyApplication.instance;
        TestDevice.selectPhotos(Color.RED, Color.GREEN, Color.BLUE);
        preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        shadowOf((Application) app).clearStartedServices();
    }

    static String probe(String what, File video) throws IOException, InterruptedException {
        // With -of csv=p=0, ffprobe prints only the values, one line per entry; a file with
        // picture and sound yields "video\naudio".
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", what, "-of", "csv=p=0", video.getPath()).start();
        // Standard output is read to the end before waitFor(), so ffprobe cannot stall on a full
        // output pipe while the test waits for it to exit.
        String out = new String(ffprobe.getInputStream().readAllBytes()).trim();
        ffprobe.waitFor();
        return out;
    }

    /**
     * Presses create and runs what it starts as the device would: the frames, then the encoding.
     */
    File create() throws Exception {
        preview.findViewById(R.id.btnCreate).performClick();
        // The click queues the frame service first and the encoding service second; the two
        // getNextStartedService calls depend on that order.
        Intent frames = shadowOf((Application) app).getNextStartedService();
        Intent encode = shadowOf((Application) app).getNextStartedService();
        ActivityController<ProgressActivity> screen = Robolectric.buildActivity(ProgressActivity.class, shadowOf(preview).getNextStartedActivity()).setup();
        ProgressActivity progress = screen.get();
        // onHandleIntent is called directly, so the frames are written on the test thread before
        // the next line runs.
        Robolectric.buildService(ImageCreatorService.class, frames).create().get().onHandleIntent(frames);
        // The progress screen must show some progress and then finish itself once the frames are
        // done.
        TestDevice.waitFor(() -> progress.circularProgress.getProgress() > 0);
        assertTrue(progress.isFinishing());
        // Tears the progress screen down, as the device would once it finished, before the loading
        // screen takes over.
        screen.pause().stop().destroy();

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, shadowOf(progress).getNextStartedActivity()).setup().get();
        Robolectric.buildService(CreateVideoService.class, encode).create().get().onHandleIntent(encode);
        WaveLoadingView wave = loading.findViewById(R.id.waveLoadingView);
        // Polls until the loading screen starts its next activity, which must be the player, with
        // the wave at 100%.
        TestDevice.waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertEquals("100%", wave.getCenterTitle());
        play = shadowOf(loading).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        File video = new File(play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Video Maker"), video.getParentFile());
        // The encoded length must be 4 seconds, within 0.2 seconds.
        assertEquals(4.0, Double.parseDouble(probe("format=duration", video)), 0.2);
        return video;
    }

    @Test
    public void makesTheVideoFromThePhotos() throws Exception {
        File video = create();
        assertEquals("video", probe("stream=codec_type", video));
    }

    @Test
    public void musicAndFrameGoIntoTheVideo() throws Exception {
        File song = new File(TestDevice.STORAGE, "song.mp3");
        // Writes a 10-second 440 Hz sine tone as an MP3; the Song below declares the same 10000 ms
        // length.
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=10", song.getPath()).start().waitFor();
        app.setMusicData(new Song(song.getPath(), "song", 10000));
        preview.findViewById(R.id.btnFrame).performClick();
        RecyclerView frames = preview.findViewById(R.id.rvOptions);
        // Waits until frame row 1 has a view holder before tapping it.
        TestDevice.waitFor(() -> frames.findViewHolderForAdapterPosition(1) != null);
        frames.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickableView).performClick();

        File video = create();
        // Both streams must be present, so the chosen music was muxed in.
        assertEquals("video\naudio", probe("stream=codec_type", video));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals(video.getPath(), shadowOf(player.videoView).getVideoPath());
    }

    @Test
    public void withoutTheFramesFolderNoVideoIsMade() {
        // imagesReady is forced on so the encoder runs without any frames. It is reset right
        // after, because the flag is static and would carry into other tests.
        ImageCreatorService.imagesReady = true;
        Intent encode = new Intent(app, CreateVideoService.class);
        Robolectric.buildService(CreateVideoService.class, encode).create().get().onHandleIntent(encode);
        ImageCreatorService.imagesReady = false;
        // list() must return an empty array: the output folder exists but no video was written to
        // it.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Video Maker").list().length);
    }
}

/*
 * Robolectric tests for the saved-video album, the player it opens, and the back navigation from
 * player to album to home. Each test writes real MP4 files with ffmpeg into the "Video Maker"
 * folder under the test storage. It also registers each file's length with Robolectric's metadata
 * and media player shadows, so the activities can read durations. The helper open() lets the main
 * looper run before the list is read, and answer() clicks a dialog button and then idles so the
 * result of the click can be checked.
 */
package com.jalvomex.video.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.util.PlaybackFlags;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * The folder the album lists. setUp only points at it; video() or the test body creates it on
     * disk when a test needs files there.
     */
    File folder;

    @Before
    public void setUp() {
        folder = new File(TestDevice.storage(), "Video Maker");
    }

    /**
     * An MP4 made by Debian's ffmpeg; the host's media stand-ins are told its length.
     */
    File video(String name, int seconds, long modified) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        // waitFor() blocks until ffmpeg has written the file, so the file exists before
        // setLastModified and the duration registration below run.
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x64:duration=" + seconds, file.getPath()).start().waitFor();
        // The album orders rows by this time in milliseconds: 1_100_000_000_000 is later than
        // 1_000_000_000_000, so newer.mp4 lists first.
        file.setLastModified(modified);
        // Durations are registered in milliseconds, so 3 seconds becomes "3000", which the album
        // shows as "00:03".
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return file;
    }

    static RecyclerView open(VideoAlbumActivity album) {
        // Runs main-looper tasks due within one simulated second, so the album's load finishes
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return album.findViewById(R.id.rvVideoAlbum);
    }

    static String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition only returns rows that are laid out; the tests read
        // rows 0 and 1 only.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles the looper so work posted by the click handler runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsNewestFirstPlaysAndDeletesAfterConfirming() throws Exception {
        File older = video("older.mp4", 2, 1_000_000_000_000L);
        File newer = video("newer.mp4", 3, 1_100_000_000_000L);
        // Built after both videos exist, so the first load sees both files.
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        RecyclerView list = open(album);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("newer.mp4", text(list, 0, R.id.list_item_video_title));
        assertEquals("00:03", text(list, 0, R.id.list_item_video_duration));
        assertEquals("older.mp4", text(list, 1, R.id.list_item_video_title));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(older.getPath(), play.getStringExtra(Intent.EXTRA_TEXT));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(older.getPath());
        media.prepare();
        // The prepared callback is fired by hand with a MediaPlayer prepared on the same path. Its
        // shadow reports the 2000 ms registered in video(), which the player must show as "00:02".
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(media);
        assertEquals("00:02", player.durationText.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        // Declining the delete must leave both the file and the row count unchanged.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        // Confirming removes the file from disk and the row from the adapter: 2 rows become 1.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aNewVideoGoesBackToTheAlbumAndThenHome() {
        // With videoOpened cleared, the player's back button must start the album, and the album's
        // back press must then start HomeScreen.
        PlaybackFlags.videoOpened = false;
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        player.findViewById(R.id.ivBack).performClick();
        Intent album = shadowOf(player).getNextStartedActivity();
        VideoAlbumActivity screen = Robolectric.buildActivity(VideoAlbumActivity.class, album).setup().get();
        screen.onBackPressed();
        assertEquals(HomeScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheEmptyViewWithoutVideos() {
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        open(album);
        assertEquals(View.VISIBLE, album.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void aCollagePathThatIsNoFolderStillEndsTheLoading() throws Exception {
        folder.mkdirs();
        // A plain file named "Collage" sits where a folder could be. The album must still hide its
        // progress bar after loading.
        new File(folder, "Collage").createNewFile();
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        open(album);
        assertEquals(View.GONE, album.progressBar.getVisibility());
    }
}

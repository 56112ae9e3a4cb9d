/*
 * Prepares playback on a background thread. It first runs the seek test on the activity's private
 * preferences and stores the result. It then builds a MediaPlayer on the song file's path for the
 * music stream and prepares it synchronously. Because the test comes first, its result is already
 * stored before any player is. If setting the data source or preparing throws an IOException, a
 * SongLoadErrorRunnable is posted to the handler.
 */
package app.editor.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.jalvomex.video.editor.activities.SongEditActivity;
import app.editor.util.PreferenceUtils;

import java.io.IOException;

public class SongLoadThread extends Thread {
    public final SongEditActivity activity;

    public SongLoadThread(SongEditActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        SongEditActivity.setSeekTestResult(activity, PreferenceUtils.runSeekTest(activity.getPreferences(Context.MODE_PRIVATE)));
        System.out.println("Seek test done, creating media player.");
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(SongEditActivity.getFile(activity).getAbsolutePath());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            // The player is stored only after prepare succeeds; on an IOException it is released.
            SongEditActivity.setPlayer(activity, mediaPlayer);
        } catch (IOException e) {
            mediaPlayer.release();
            SongEditActivity.getHandler(activity).post(new SongLoadErrorRunnable(this, e));
        }
    }
}

/*
 * When the media player reaches the end of the song, stops playback in the song edit activity. The
 * method is synchronized on this listener object.
 */
package app.editor.listeners;

import android.media.MediaPlayer;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class SongPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SongEditActivity activity;

    public SongPlaybackCompletionListener(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onCompletion(MediaPlayer player) {
        SongEditActivity.stopPlayback(activity);
    }
}

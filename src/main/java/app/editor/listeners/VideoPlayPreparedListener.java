/*
 * When the player is prepared, it formats the duration and current position as mm:ss, seeks to 100
 * ms and sizes the seek bar to the duration. It then asks the activity to start playback and
 * writes both times on screen.
 */
package app.editor.listeners;

import android.media.MediaPlayer;

import com.jalvomex.video.editor.activities.VideoPlayActivity;

import java.util.concurrent.TimeUnit;

public class VideoPlayPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayActivity activity;

    public VideoPlayPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            String durationText = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()),
                    TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
            // The position is read before seekTo, so the text shows the position from before the
            // seek.
            String positionText = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()),
                    TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition())));
            mediaPlayer.seekTo(100);
            // Max and progress are both in milliseconds, matching setProgress(getCurrentPosition)
            // in VideoPlayProgressUpdater.
            VideoPlayActivity.getSeekBar(activity).setMax(mediaPlayer.getDuration());
            activity.startPlayback(mediaPlayer.getDuration(), mediaPlayer.getDuration());
            VideoPlayActivity.getCurrentTimeText(activity).setText(positionText);
            VideoPlayActivity.getDurationText(activity).setText(durationText);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}

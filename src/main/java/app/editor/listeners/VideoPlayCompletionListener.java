/*
 * At the end of playback, marks the video complete, removes the pending progress update and shows
 * the full duration as both current time and total.
 */
package app.editor.listeners;

import android.media.MediaPlayer;

import com.jalvomex.video.editor.activities.VideoPlayActivity;

import java.util.concurrent.TimeUnit;

public class VideoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayActivity activity;

    public VideoPlayCompletionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Minutes plus leftover seconds: 125400 ms gives 2 minutes and 125 − 120 = 5 seconds,
        // shown as "02:05".
        String durationText = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()),
                TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        VideoPlayActivity.setCompleted(activity, true);
        // VideoPlayProgressUpdater also stops reposting itself once the completed flag is set.
        VideoPlayActivity.getHandler(activity).removeCallbacks(VideoPlayActivity.getUpdateRunnable(activity));
        VideoPlayActivity.getCurrentTimeText(activity).setText(durationText);
        VideoPlayActivity.getDurationText(activity).setText(durationText);
    }
}

/*
 * Periodic progress tick of the player. While the video is not complete, it reads the position and
 * duration from the video view, writes both as mm:ss and moves the seek bar to the position. It
 * then posts itself on the activity's handler again 100 ms later. Once the completed flag is set,
 * the next run neither updates nor reposts, which ends the loop.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.VideoPlayActivity;

import java.util.concurrent.TimeUnit;

public class VideoPlayProgressUpdater implements Runnable {
    public final VideoPlayActivity activity;

    public VideoPlayProgressUpdater(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!VideoPlayActivity.isCompleted(activity)) {
            VideoPlayActivity.setCurrentPosition(activity, VideoPlayActivity.getVideoView(activity).getCurrentPosition());
            long duration = VideoPlayActivity.getVideoView(activity).getDuration();
            System.out.println(">>>>>> durationVideo::::" + duration);
            // Minutes are not folded into hours: 3723000 ms is 62 minutes and 3723 − 3720 = 3
            // seconds, shown as "62:03".
            String durationText = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
            String positionText = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(VideoPlayActivity.getCurrentPosition(activity)),
                    TimeUnit.MILLISECONDS.toSeconds(VideoPlayActivity.getCurrentPosition(activity)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(VideoPlayActivity.getCurrentPosition(activity))));
            // playTime grows by 100 per tick, matching the repost delay, though the real gap
            // between ticks can be longer.
            VideoPlayActivity.setPlayTime(activity, Long.valueOf(VideoPlayActivity.getPlayTime(activity).longValue() + 100L));
            VideoPlayActivity.getCurrentTimeText(activity).setText(positionText);
            VideoPlayActivity.getDurationText(activity).setText(durationText);
            VideoPlayActivity.getSeekBar(activity).setProgress(VideoPlayActivity.getCurrentPosition(activity));
            VideoPlayActivity.getHandler(activity).postDelayed(this, 100L);
        }
    }
}

/*
 * Applies one chosen per-image duration from the duration list. It stores the duration on the
 * preview activity, then reads it back from the activity to set the video player's frame duration.
 * It then redraws the list and hides the duration sheet.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.PreviewActivity;

public class PreviewApplyClickListener implements View.OnClickListener {
    public final PreviewActivity.DurationAdapter adapter;
    public final float duration;

    public PreviewApplyClickListener(PreviewActivity.DurationAdapter adapter, float duration) {
        this.adapter = adapter;
        this.duration = duration;
    }

    @Override
    public void onClick(View v) {
        PreviewActivity.setImageDuration(adapter.activity, duration);
        PreviewActivity.getVideoPlayer(adapter.activity).setFrameDuration(PreviewActivity.getImageDuration(adapter.activity));
        adapter.notifyDataSetChanged();
        PreviewActivity.getDurationSheet(adapter.activity).hide();
    }
}

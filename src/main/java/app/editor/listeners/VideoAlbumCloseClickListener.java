/*
 * Finishes the video album activity on a click, closing that screen; the clicked view is not used.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.VideoAlbumActivity;

public class VideoAlbumCloseClickListener implements View.OnClickListener {

    public final VideoAlbumActivity activity;

    public VideoAlbumCloseClickListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

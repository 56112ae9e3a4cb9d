/*
 * Click handler that deletes the activity's current video file if it exists, then closes the
 * activity.
 */
package app.video.action;

import android.view.View;

import com.jalvomex.video.editor.vc.ui.PlayVideoActiviy;

import java.io.File;

public class DeleteFileClickListener implements View.OnClickListener {
        public final PlayVideoActiviy activity;

    public DeleteFileClickListener(final PlayVideoActiviy activity) {
        this.activity = activity;}

        @Override
        public void onClick(View v) {
            String path = PlayVideoActiviy.getVideoPath(activity);
            File file = new File(path);
            if (file.exists()) {
                // The activity closes whether or not the deletion succeeds.
                file.delete();
            }
            activity.finish();
        }
    }

/*
 * Click handler that uses one button for both recording actions: it stops recording if the
 * activity is recording, and starts a new recording otherwise.
 */
package app.video.action;

import android.view.View;

import com.jalvomex.video.editor.vc.ui.RecorderActivity;

public class RecordToggleListener implements View.OnClickListener {
        public final RecorderActivity activity;

    public RecordToggleListener(final RecorderActivity activity) {
        this.activity = activity;}

        @Override
        public void onClick(View v) {
            if (RecorderActivity.isRecording(activity)) {
                activity.stopRecording();
            } else {
                activity.startRecording();
            }
        }
    }

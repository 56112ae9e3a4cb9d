package app.video.action;

import com.jalvomex.video.editor.vc.ui.RecorderActivity;
import com.jalvomex.video.editor.vc.view.RecordProgressBar;

/**
 * Stops the recording when the progress bar's running time is up.
 */
public class RecordProgressListener implements RecordProgressBar.ProgressListener {
        public final RecorderActivity activity;

    public RecordProgressListener(final RecorderActivity activity) {
        this.activity = activity;}

        @Override
        public void onFinish() {
            activity.stopRecording();
        }
    }

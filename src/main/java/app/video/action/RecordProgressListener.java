package app.video.action;

import com.jalvomex.video.editor.vc.ui.RecorderActivity;
import com.jalvomex.video.editor.vc.view.RecordProgressBar;

/**
 * Keeps a reference to the recorder activity and declares no methods itself.
 */
public class RecordProgressListener implements RecordProgressBar.ProgressListener {
        public final RecorderActivity activity;

    public RecordProgressListener(final RecorderActivity activity) {
        this.activity = activity;}

    }

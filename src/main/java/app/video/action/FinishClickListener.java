/*
 * Click handler that only closes the recorder activity by calling finish.
 */
package app.video.action;

import android.view.View;

import com.jalvomex.video.editor.vc.ui.RecorderActivity;

public class FinishClickListener implements View.OnClickListener {
        public final RecorderActivity activity;

    public FinishClickListener(final RecorderActivity activity) {
        this.activity = activity;}

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

/*
 * Response handler for loading the FFmpeg binary that shows a long toast when loading fails; it
 * overrides no other callback.
 */
package app.video.action;

import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.jalvomex.video.editor.vc.ui.PlayVideoActiviy;

public class ExecFailHandler extends LoadBinaryResponseHandler {
        public final PlayVideoActiviy activity;

    public ExecFailHandler(final PlayVideoActiviy activity) {
        this.activity = activity;}

        @Override
        public void onFailure() {
            Toast.makeText(activity.getApplicationContext(), "execution fail", Toast.LENGTH_LONG).show();;
        }
    }

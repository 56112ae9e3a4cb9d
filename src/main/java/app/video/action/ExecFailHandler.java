package app.video.action;

import android.widget.Toast;

import c.c.a.a.j;

import com.jalvomex.video.editor.vc.ui.PlayVideoActiviy;

/**
 * Shows a long toast through the application context when execution fails.
 */
public class ExecFailHandler extends j {
        public final PlayVideoActiviy activity;

    public ExecFailHandler(final PlayVideoActiviy activity) {
        this.activity = activity;}

        @Override
        public void b() {
            Toast.makeText(activity.getApplicationContext(), "execution fail", Toast.LENGTH_LONG).show();;
        }
    }

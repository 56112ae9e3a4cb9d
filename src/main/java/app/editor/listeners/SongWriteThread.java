/*
 * Writes the trimmed song on a background thread. The decoded sound file writes frames from
 * startFrame up to endFrame into outPath. The new file is then read back with
 * AudioAnalyzer.create, so an exception during that read also counts as a failure. Either way, the
 * progress dialog is dismissed and a success or error runnable is posted to the activity's
 * handler.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.SongEditActivity;
import app.editor.audio.AudioAnalyzer;

import java.io.File;

public class SongWriteThread extends Thread {

    public final SongEditActivity activity;

    public final String outPath;
    public final int startFrame;
    public final int endFrame;
    public final int duration;

    public SongWriteThread(SongEditActivity context, String outPath, int startFrame, int endFrame, int duration) {
        this.activity = context;
        this.outPath = outPath;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.duration = duration;
    }

    @Override
    public void run() {
        File file = new File(this.outPath);
        try {
            // Example: startFrame 100 and endFrame 350 write 250 frames starting at frame 100.
            SongEditActivity.getSoundFile(activity).writeFile(file, this.startFrame, this.endFrame - this.startFrame);
            AudioAnalyzer.create(this.outPath, new IgnoreProgress());
            SongEditActivity.getProgressDialog(activity).dismiss();
            SongEditActivity.getHandler(activity).post(new SongWriteSuccessRunnable(this, file, outPath, duration));
        } catch (Exception e) {
            SongEditActivity.getProgressDialog(activity).dismiss();
            CharSequence message = null;
            Exception ex;
            // A full disk is recognised only by this exact exception message. It gets the
            // no_space_error text and no exception, while any other error gets write_error with
            // the exception attached.
            if ("No space left on device".equals(e.getMessage())) {
                message = activity.getResources().getText(R.string.no_space_error);
                ex = null;
            } else {
                message = activity.getResources().getText(R.string.write_error);
                ex = e;
            }

            SongEditActivity.getHandler(activity).post(new SongWriteErrorRunnable(this, message, ex));
        }
    }

    // Re-reading the written file needs no progress reporting.
    class IgnoreProgress implements AudioAnalyzer.ProgressCallback {
        public IgnoreProgress() {
        }

        @Override
        public boolean onProgress(double fractionComplete) {
            return true;
        }
    }
}

/*
 * Runs on the handler after SongWriteThread has written and re-read the trimmed song. It passes
 * the file's name, the path, the File and the duration to afterSavingSong.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.SongEditActivity;

import java.io.File;

public class SongWriteSuccessRunnable implements Runnable {
    public final SongWriteThread owner;
    public final File file;
    public final String path;
    public final int duration;


    public SongWriteSuccessRunnable(SongWriteThread owner, File file, String path, int duration) {
        this.owner = owner;
        this.file = file;
        this.path = path;
        this.duration = duration;
    }

    @Override
    public void run() {
        SongEditActivity.afterSavingSong(owner.activity, file.getName(), path, file, duration);
    }
}

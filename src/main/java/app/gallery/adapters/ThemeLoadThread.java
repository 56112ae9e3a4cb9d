/*
 * Deletes, on its own thread, the image directory that FileUtils returns for a theme name, keeping
 * the file work off the caller's thread.
 */
package app.gallery.adapters;

import app.video.util.FileUtils;

public class ThemeLoadThread extends Thread {
    public final String themeName;

    public ThemeLoadThread(ThemeAdapter adapter, String themeName) {
        this.themeName = themeName;
    }

    @Override
    public void run() {
        FileUtils.deleteFile(FileUtils.getImageDirectory(this.themeName));
    }
}

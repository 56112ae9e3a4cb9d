package app.video.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The folders and files the video is made from: the frames of each theme, the frame overlay and
 * the music track, all under a hidden temporary folder on external storage.
 */
public class FileUtils {
    public static final File imageFolder = new File(Environment.getExternalStorageDirectory(), ".temp/Video Maker");
    public static final File audioFolder = new File(imageFolder, "audio");
    public static final File frameFile = new File(imageFolder, "frame.png");
    /**
     * Name of the folder under imageFolder that holds the frames the video is made from.
     */
    public static String folderName = "";

    public static File getImageDirectory(String themeName) {
        return new File(imageFolder, themeName);
    }

    /**
     * Where FFmpegAndroid installs the app's ffmpeg binary.
     */
    public static String getFFmpeg(Context context) {
        return new File(context.getFilesDir(), "ffmpeg").getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Removes the temporary frames, overlay and music once a video is made.
     */
    public static void deleteTempDir() {
        deleteFile(imageFolder);
    }
}

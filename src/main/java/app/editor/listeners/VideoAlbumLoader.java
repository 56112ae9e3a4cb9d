/*
 * Builds the album lists from external storage. Each regular file in the "Video Maker" folder
 * becomes a VideoItem with path, name, modification time and duration, added oldest first. Each
 * regular file in its "Collage" subfolder becomes a CollageItem added to the gallery list.
 * Afterwards it hides the progress bar and has the activity set up its recycler view. Because
 * run() changes views directly, it has to run on the UI thread.
 */
package app.editor.listeners;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.jalvomex.video.editor.activities.VideoAlbumActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.gallery.model.CollageItem;
import com.jalvomex.video.editor.models.VideoItem;

public class VideoAlbumLoader implements Runnable {
    public final VideoAlbumActivity activity;

    public VideoAlbumLoader(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The video list is replaced on every run, while collage items below are appended to
        // whatever gallery list the activity already holds.
        VideoAlbumActivity.setVideos(activity, new ArrayList());
        File folder = new File(Environment.getExternalStorageDirectory() + "/Video Maker");
        File[] listFiles = folder.listFiles();
        // listFiles returns null for a missing or unreadable folder; that and an empty folder both
        // skip straight to the collage scan.
        if (listFiles != null && listFiles.length != 0) {
            // Oldest first, so that the reversed list shows the newest first.
            Arrays.sort(listFiles, Comparator.comparingLong(File::lastModified));
            for (int i = 0; i < listFiles.length; i++) {
                // Only regular files are taken, so the Collage subfolder itself is skipped.
                if (listFiles[i].isFile()) {
                    VideoItem videoItem = new VideoItem();
                    // Any failure while reading metadata leaves the duration at 0, including a
                    // missing value, since parseLong throws on null.
                    try {
                        String path = Uri.parse(listFiles[i].getAbsolutePath()).getPath();
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(path);
                        String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        mediaMetadataRetriever.release();
                        // The value is in milliseconds, e.g. "65000" becomes 65000L.
                        videoItem.duration = Long.parseLong(durationText);
                    } catch (Exception unused) {
                        videoItem.duration = 0L;
                    }
                    videoItem.path = listFiles[i].getAbsolutePath();
                    videoItem.title = listFiles[i].getName();
                    videoItem.date = listFiles[i].lastModified();
                    // A file deleted between listing and this check is left out.
                    if (new File(videoItem.path).exists()) {
                        VideoAlbumActivity.getVideos(activity).add(videoItem);
                    }
                }
            }
        }
        File collageFolder = new File(Environment.getExternalStorageDirectory() + "/Video Maker/Collage");
        if (collageFolder.exists()) {
            File[] collageFiles = collageFolder.listFiles();
            // The null check in the loop condition covers listFiles failing on a folder that
            // exists but cannot be read.
            for (int j = 0; collageFiles != null && j < collageFiles.length; j++) {
                if (collageFiles[j].isFile()) {
                    CollageItem collageItem = new CollageItem();
                    collageItem.path =  collageFiles[j].getAbsolutePath();
                    collageFiles[j].getName();
                    VideoAlbumActivity.getGalleryItems(activity).add(collageItem);
                }
            }
        }
        VideoAlbumActivity.getProgressBar(activity).setVisibility(View.GONE);
        VideoAlbumActivity.setupRecyclerView(activity);
    }
}

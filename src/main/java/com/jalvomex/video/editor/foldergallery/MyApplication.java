/*
 * Holds the state the creation screens share, reached through the static instance set in onCreate.
 * At start, the saved theme name is read back from the settings preferences. The device's photos
 * are scanned into a folder map the first time they are requested. Selected photos are kept in
 * order, each with a selection count. clearAll resets the per-video lists, so the next request
 * scans storage again.
 */
package com.jalvomex.video.editor.foldergallery;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.jalvomex.video.editor.listeners.ExportProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import app.editor.model.Song;
import app.gallery.model.CollageItem;
import app.gallery.themes.ThemeType;

/**
 * The state the screens share while a video is made: the photos on the device by folder, the
 * selection, the theme, frame, duration and music, and the frames made so far.
 */
public class MyApplication extends Application {
    /**
     * Null until the application's onCreate has run.
     */
    public static MyApplication instance;
    public static boolean creationStopped = false;
    public static boolean orderChanged = false;
    public static boolean selectionChanged = false;
    /**
     * The size of the frames and of the video made from them.
     */
    public static int videoWidth = 480;
    public static int videoHeight = 480;

    public final HashMap<String, ArrayList<CollageItem>> allFolders = new HashMap<>();
    public final ArrayList<CollageItem> selectedItems = new ArrayList<>();
    public final ArrayList<String> createdImages = new ArrayList<>();
    public String selectedFolder = "";
    public ThemeType selectedTheme = ThemeType.Shine;
    public int currentIndex = 0;
    /**
     * Both start unbounded. clearAll returns minPos and currentIndex to these start values.
     */
    public int minPos = Integer.MAX_VALUE;
    public int imageLimit = Integer.MAX_VALUE;
    /**
     * The chosen frame overlay's drawable, or -1 for none.
     */
    public int frame = -1;
    public float imageDuration = 2.0f;
    public Song musicData;
    public ExportProgressListener progressListener;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String theme = getSharedPreferences("settings", MODE_PRIVATE).getString("selected_theme", ThemeType.Shine.toString());
        // valueOf needs the stored text to match a ThemeType constant name exactly; otherwise it
        // throws IllegalArgumentException.
        selectedTheme = ThemeType.valueOf(theme);
    }

    /**
     * The image files on external storage grouped by folder name, read from storage the first
     * time they are asked for after a clearAll.
     */
    public HashMap<String, ArrayList<CollageItem>> getAllFolders() {
        // An empty map means not yet scanned. If the scan finds no images, the map stays empty and
        // every call scans again.
        if (allFolders.isEmpty()) {
            addImages(Environment.getExternalStorageDirectory());
        }
        return allFolders;
    }

    public void addImages(File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null for a path that is not a readable directory, which ends that
        // branch.
        if (files == null) {
            return;
        }
        // Sorting by path puts each folder's images in name order, for example a.jpg before b.png.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ENGLISH);
            // Names starting with a dot are skipped: hidden files, and hidden folders along with
            // everything under them.
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                addImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                CollageItem item = new CollageItem();
                item.imagePath = file.getAbsolutePath();
                // Keyed by the folder's own name only, so /x/Camera and /y/Camera both land in the
                // "Camera" list.
                item.folderName = folder.getName();
                if (!allFolders.containsKey(item.folderName)) {
                    allFolders.put(item.folderName, new ArrayList<CollageItem>());
                }
                allFolders.get(item.folderName).add(item);
            }
        }
    }

    public ArrayList<CollageItem> getImagesByFolder(String folderName) {
        ArrayList<CollageItem> images = allFolders.get(folderName);
        return images == null ? new ArrayList<CollageItem>() : images;
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    public void setSelectedFolder(String folderName) {
        this.selectedFolder = folderName;
    }

    public ArrayList<CollageItem> getSelectedImages() {
        return selectedItems;
    }

    public void addSelectedImage(CollageItem item) {
        selectedItems.add(item);
        // The same item may be added more than once. imageCount counts how many times it is
        // currently in the selection.
        item.imageCount++;
    }

    public void removeSelectedImage(int position) {
        // Takes the item out by position, throwing for an index outside the list, and lowers its
        // count by one.
        selectedItems.remove(position).imageCount--;
    }

    public String getSelectedThemeName() {
        return selectedTheme.toString();
    }

    public void saveSelectedTheme(String themeName) {
        // Only the stored name changes. selectedTheme in memory keeps its value until the next
        // onCreate reads it.
        getSharedPreferences("settings", MODE_PRIVATE).edit().putString("selected_theme", themeName).apply();
    }

    public float getImageDuration() {
        return imageDuration;
    }

    public void setImageDuration(float imageDuration) {
        this.imageDuration = imageDuration;
    }

    public Song getMusicData() {
        return musicData;
    }

    public void setMusicData(Song musicData) {
        this.musicData = musicData;
    }

    public ExportProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ExportProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Sets the frame overlay; -1 chooses none.
     */
    public void setFrame(int frame) {
        this.frame = frame;
    }

    /**
     * Forgets the made video's photos, frames and music, and the photos found on the device.
     */
    public void clearAll() {
        // The selected folder, theme, frame, duration and progress listener are kept.
        selectedItems.clear();
        createdImages.clear();
        allFolders.clear();
        musicData = null;
        currentIndex = 0;
        minPos = Integer.MAX_VALUE;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the fully qualified class name. On Android 8.0 and later, this list holds
        // only the calling app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

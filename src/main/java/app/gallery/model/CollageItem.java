package app.gallery.model;

/**
 * One image on the device: its file, the folder it belongs to, and how many times it is in the
 * selection.
 */
public class CollageItem {
    public String imagePath;
    public String path;
    public String folderName;
    public int imageCount = 0;
}

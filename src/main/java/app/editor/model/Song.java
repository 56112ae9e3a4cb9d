package app.editor.model;

/**
 * An audio file: in the music list, and as the music a video is made with.
 */
public class Song {
    public String path;
    public String title;
    /**
     * Length in milliseconds.
     */
    public long duration;

    public Song(String path, String title, long duration) {
        this.path = path;
        this.title = title;
        this.duration = duration;
    }
}

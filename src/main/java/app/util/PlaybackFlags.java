package app.util;

/**
 * Flags shared by the screens that play saved videos.
 */
public class PlaybackFlags {
    /**
     * Set when a saved video is opened from the album.
     */
    public static boolean videoOpened = false;
}

package com.jalvomex.video.editor.models;

/**
 * A saved video: its file, title, last-modified date and duration in milliseconds.
 */
public class VideoItem {
    public String path;
    public String title;
    public long date;
    public long duration;
}

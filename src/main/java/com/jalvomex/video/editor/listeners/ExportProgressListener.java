package com.jalvomex.video.editor.listeners;

/**
 * Receives the progress of the video being made: the frames' preparation, the encoding, and a
 * message when a stage is done.
 */
public interface ExportProgressListener {
    void onProgressChanged(float progress);

    void onVideoProgressFrameUpdate(float progress);

    void onStatusMessage(String message);
}

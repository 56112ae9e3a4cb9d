/*
 * Shows the extension message built by SongDecodeThread through showError under
 * "UnsupportedExtension". It passes a fresh empty Exception because nothing was thrown.
 */
package app.editor.listeners;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class UnsupportedExtensionRunnable implements Runnable {
    public final SongDecodeThread owner;
    public final String message;

    public UnsupportedExtensionRunnable(SongDecodeThread owner, String message) {
        this.owner = owner;
        this.message = message;
    }


    @Override
    public void run() {
        SongEditActivity.showError(owner.activity, "UnsupportedExtension", message, new Exception());
    }
}

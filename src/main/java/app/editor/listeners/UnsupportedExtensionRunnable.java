package app.editor.listeners;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class UnsupportedExtensionRunnable implements Runnable {
    public final SongDecodeThread owner;
    public final String extension;

    public UnsupportedExtensionRunnable(SongDecodeThread owner, String extension) {
        this.owner = owner;
        this.extension = extension;
    }


    @Override
    public void run() {
        // The message carries the extension text; a fresh exception is passed because nothing was
        // thrown.
        SongEditActivity.showError(owner.activity, "UnsupportedExtension", extension, new Exception());
    }
}

package app.gallery.adapters;

import android.content.DialogInterface;

import java.io.File;

/**
 * Positive button of the delete dialog. It deletes the video file and drops the entry from the
 * list.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener{
    public final DeleteClickListener owner;

    public DeleteConfirmListener(DeleteClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        File f = new File(owner.adapter.videos.get(owner.position).path);
        // If the file no longer exists or cannot be deleted, the entry stays in the list.
        if(f.exists() && f.delete()){
            owner.adapter.videos.remove(owner.position);
            owner.adapter.notifyDataSetChanged();
        }
    }
}

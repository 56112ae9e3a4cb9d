/*
 * Closes the delete confirmation dialog without removing anything when its negative button is
 * pressed.
 */
package app.gallery.adapters;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener{
    public CancelDeleteListener(DeleteClickListener owner){

    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.cancel();
    }
}

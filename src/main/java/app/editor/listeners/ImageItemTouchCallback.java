/*
 * Lets the user reorder the image edit list by dragging. getMovementFlags allows drags in all four
 * directions and no swipes, and onMove accepts every move. onMoved then swaps the two items in the
 * activity's image adapter. Each move also lowers the application's minPos to the smallest
 * position involved and sets the shared static MyApplication.orderChanged flag, which both record
 * that the order changed. When the drag ends and the action state returns to idle, the whole list
 * is redrawn once.
 */
package app.editor.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.jalvomex.video.editor.activities.ImageEditActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

public class ImageItemTouchCallback extends ItemTouchHelper.Callback {

    public final ImageEditActivity activity;

    public ImageItemTouchCallback(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.e("action", "actoinState " + actionState);
        // notifyDataSetChanged() runs only when the state is idle, not on every state change.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            ImageEditActivity.getImageAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int currentPosition, RecyclerView.ViewHolder targetViewHolder,
                  int targetPosition, int currentX, int currentY) {
        // Swaps by the holders' adapter positions, while minPos below uses the passed positions.
        ImageEditActivity.getImageAdapter(activity).swapItems(viewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        // Example: with minPos 5, a move from 3 to 2 leaves minPos at 2, and a later move from 6
        // to 7 keeps it at 2.
        ImageEditActivity.getApp(activity).minPos = Math.min(ImageEditActivity.getApp(activity).minPos, Math.min(currentPosition, targetPosition));
        MyApplication.orderChanged = true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }
}

/*
 * Lets the user reorder the selected-images strip by dragging. getMovementFlags allows drags in
 * all four directions and no swipes, and onMove accepts every move. onMoved then swaps the two
 * items in the activity's selected adapter. Each move also lowers the application's minPos to the
 * smallest position involved and sets the static MyApplication.orderChanged flag. The handling
 * matches the image edit list's callback, but it works on this activity's adapter.
 */
package app.editor.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.jalvomex.video.editor.activities.ImageSelectionActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

public class ImageSelectionTouchCallback extends ItemTouchHelper.Callback {

    public final ImageSelectionActivity activity;

    public ImageSelectionTouchCallback(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.e("action", "actoinState " + actionState);
        // notifyDataSetChanged() on the selected adapter runs only when the state is idle.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            ImageSelectionActivity.getSelectedAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int currentPosition, RecyclerView.ViewHolder targetViewHolder,
                  int targetPosition, int currentX, int currentY) {
        // Swaps by the holders' adapter positions; the passed positions feed only minPos.
        ImageSelectionActivity.getSelectedAdapter(activity).swapItems(viewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        // Example: with minPos 4, a drag from 1 to 0 sets minPos to 0, and any later move keeps it
        // at 0.
        ImageSelectionActivity.getApp(activity).minPos = Math.min(ImageSelectionActivity.getApp(activity).minPos, Math.min(currentPosition, targetPosition));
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

package app.editor.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.activities.ImageEditActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

public class ImageItemTouchCallback extends b.p.a.x.a_2 {

    public final ImageEditActivity activity;

    public ImageItemTouchCallback(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.x viewHolder, int actionState) {
        Log.e("action", "actoinState " + actionState);
        // a_5.a() runs only when the state is 0, not on every state change.
        if (actionState == 0) {
            ImageEditActivity.getImageAdapter(activity).a_5.a();
        }
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.x viewHolder) {
        return b.p.a.x.a_2.c(2, 51);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.x viewHolder, int currentPosition, RecyclerView.x targetViewHolder,
                  int targetPosition, int currentX, int currentY) {
        // Swaps by the holders' c() values, while minPos below uses the passed positions.
        ImageEditActivity.getImageAdapter(activity).swap(viewHolder.c(), targetViewHolder.c());
        // minPos only ever shrinks: with minPos 5, a move from 3 to 2 leaves 2.
        ImageEditActivity.getApp(activity).minPos = Math.min(ImageEditActivity.getApp(activity).minPos, Math.min(currentPosition, targetPosition));
        // Any move marks the order as changed, even if it is later moved back.
        MyApplication.orderChanged = true;
    }

    @Override
    public void b(RecyclerView.x viewHolder, int i2) {

    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.x viewHolder, RecyclerView.x viewHolder1) {
        return true;
    }
}

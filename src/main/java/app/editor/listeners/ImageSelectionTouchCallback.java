package app.editor.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.activities.ImageSelectionActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

public class ImageSelectionTouchCallback extends b.p.a.x.a_2 {

    public final ImageSelectionActivity activity;

    public ImageSelectionTouchCallback(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.x viewHolder, int actionState) {
        Log.e("action", "actoinState " + actionState);
        // a_5.a() on the selected adapter runs only when the state is 0.
        if (actionState == 0) {
            ImageSelectionActivity.getSelectedAdapter(activity).a_5.a();
        }
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.x viewHolder) {
        return b.p.a.x.a_2.c(2, 51);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.x viewHolder, int currentPosition, RecyclerView.x targetViewHolder,
                  int targetPosition, int currentX, int currentY) {
        // Swaps by the holders' c() values; the passed positions feed only minPos.
        ImageSelectionActivity.getSelectedAdapter(activity).swap(viewHolder.c(), targetViewHolder.c());
        // minPos keeps the smallest position touched: minPos 4 and a move from 6 to 7 leave 4.
        ImageSelectionActivity.getApp(activity).minPos = Math.min(ImageSelectionActivity.getApp(activity).minPos, Math.min(currentPosition, targetPosition));
        // Every move sets the shared order flag.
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

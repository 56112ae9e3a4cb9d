/*
 * Keeps a list and its optional empty view in step. While the adapter is null or has no rows, the
 * list is hidden and the empty view, if set, is shown; otherwise the reverse.
 */
package com.jalvomex.video.editor.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows its empty view instead of itself while its adapter has no rows.
 */
public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    /**
     * Only onChanged is overridden, so range notifications such as notifyItemInserted do not
     * refresh the empty state. notifyDataSetChanged does refresh it.
     */
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // The adapter must not be null here, because the observer is registered on it.
        adapter.registerAdapterDataObserver(observer);
        updateEmptyView();
    }

    public void updateEmptyView() {
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
        setVisibility(empty ? GONE : VISIBLE);
    }
}

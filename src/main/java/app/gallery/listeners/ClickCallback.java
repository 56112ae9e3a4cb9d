package app.gallery.listeners;

import android.view.View;

/**
 * Tells a screen that an item of one of its lists was tapped.
 */
public interface ClickCallback<T> {
    void onItemClick(View view, T item);
}

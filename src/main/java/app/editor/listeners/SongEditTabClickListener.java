/*
 * Makes the clicked song row the only entry in selectedItems, sets the current position to -1 and
 * redraws the list. The song is looked up, its path stored and the song reloaded only when the
 * index differs from selectedPosition. Tapping the row that is already selected therefore skips
 * the reload. The song-changed flag is set either way.
 */
package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.SongEditActivity;

public class SongEditTabClickListener implements View.OnClickListener {
    public final SongEditActivity.SongAdapter adapter;
    public final int index;

    public SongEditTabClickListener(SongEditActivity.SongAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedItems.clear();
        adapter.selectedItems.put(index, true);
        SongEditActivity.setCurrentPosition(adapter.activity, -1);

        if (adapter.selectedPosition != index) {
            SongEditActivity.setSelectedSong(adapter.activity, SongEditActivity.getSongList(adapter.activity).get(index));
            SongEditActivity.setSongPath(adapter.activity, SongEditActivity.getSelectedSong(adapter.activity).path);
            SongEditActivity.reloadSong(adapter.activity);
        }
        adapter.selectedPosition = index;

        SongEditActivity.setSongChanged(adapter.activity, true);
        adapter.notifyDataSetChanged();
    }
}

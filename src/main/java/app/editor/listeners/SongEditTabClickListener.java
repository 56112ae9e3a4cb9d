package app.editor.listeners;

import android.view.View;

import com.jalvomex.video.editor.activities.SongEditActivity;
import app.editor.model.Song;

public class SongEditTabClickListener implements View.OnClickListener {
    public final SongEditActivity.SongAdapter holder;
    public final int index;

    public SongEditTabClickListener(SongEditActivity.SongAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Leaves exactly one selected entry, for the tapped index.
        holder.selectedItems.clear();
        holder.selectedItems.put(index, true);
        SongEditActivity.setCurrentPosition(holder.activity, -1);

        SongEditActivity.SongAdapter value = holder;
        int i = index;
        // Re-tapping the selected song skips the reload; selectedPosition is compared before it is
        // updated below.
        if (value.selectedPosition != i) {
            SongEditActivity songEditActivity = value.activity;
            SongEditActivity.setSelectedSong(songEditActivity, (Song) SongEditActivity.getSongList(songEditActivity).get(i));
            SongEditActivity songEditActivity2 = value.activity;
            SongEditActivity.setSongPath(songEditActivity2, SongEditActivity.getSelectedSong(songEditActivity2).path);
            SongEditActivity.reloadSong(value.activity);
        }
        value.selectedPosition = i;

        // The song is flagged as changed even on a re-tap.
        SongEditActivity.setSongChanged(holder.activity, true);
        holder.notifyDataSetChanged();
    }
}

/*
 * Opens the tapped published video in VideoPlayActivity. The video's file path goes in the
 * intent's EXTRA_TEXT extra, and PlaybackFlags.videoOpened is set first.
 */
package app.gallery.adapters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.video.editor.activities.VideoPlayActivity;

import app.util.PlaybackFlags;
import com.jalvomex.video.editor.utils.NavigationUtils;

public class VideoClickListener implements View.OnClickListener{
    public final PublishedVideoAdapter.ViewHolder holder;
    private final PublishedVideoAdapter adapter;

    public VideoClickListener(PublishedVideoAdapter.ViewHolder holder, PublishedVideoAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view){
        // A row being updated or removed has no position, and nothing to open.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Set before launching, and only once the position check has passed.
        PlaybackFlags.videoOpened = true;
        Intent intent = new Intent(adapter.activity, VideoPlayActivity.class);
        // Read again after the check; it is the same position, used to index the adapter's public
        // list.
        int position = holder.getAdapterPosition();
        intent.putExtra(
                Intent.EXTRA_TEXT,
                adapter.videos.get(position).path);
        NavigationUtils.startActivity(view, intent);
    }
}

/*
 * Feeds a RecyclerView from a list of VideoItem entries, showing each one's thumbnail, mm:ss
 * duration, title and date. Each row gets two listeners: a VideoClickListener, attached when the
 * holder is created, opens the video; a DeleteClickListener, attached at bind time, is tied to the
 * row's position. The delete path edits videos in place and then asks the adapter to refresh. The
 * list and the activity are public fields that those listeners read directly.
 */
package app.gallery.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvomex.video.editor.R;

import com.jalvomex.video.editor.models.VideoItem;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PublishedVideoAdapter extends RecyclerView.Adapter{

    /**
     * Shared with the click and delete listeners, which read and remove entries by position; the
     * constructor stores the caller's list itself.
     */
    public ArrayList<VideoItem> videos;
    public Activity activity;

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumb, deleteButton;
        public TextView durationText, titleText, dateText;

        public ViewHolder(View itemView){
            super(itemView);
            itemView.findViewById(R.id.list_item_video_clicker);

            thumb = itemView.findViewById(R.id.list_item_video_thumb);
            durationText = itemView.findViewById(R.id.list_item_video_duration);
            titleText = itemView.findViewById(R.id.list_item_video_title);
            dateText = itemView.findViewById(R.id.list_item_video_date);
            deleteButton =  itemView.findViewById(R.id.img_delete);

            // Attached once per holder; the listener looks up the holder's current position at
            // click time, so a recycled row opens the right video.
            itemView.setOnClickListener(new VideoClickListener(this, PublishedVideoAdapter.this));

        }

        public TextView getDurationText(){
            return this.durationText;
        }

        public ImageView getThumb(){
            return this.thumb;
        }

        public TextView getTitleText(){
            return this.titleText;
        }

        public TextView getDateText(){
            return this.dateText;
        }

        public ImageView getDeleteButton(){
            return this.deleteButton;
        }
    }

    public PublishedVideoAdapter(Activity activity, ArrayList<VideoItem> videos){
        this.videos = videos;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        return new ViewHolder(LayoutInflater
                .from(activity)
                .inflate(R.layout.list_item_published_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position){
        ViewHolder h = (ViewHolder)holder;

        long millis = videos.get(position).duration;

        // Minutes, then the seconds left over: 125000 ms gives 2, and 125 − 120 = 5, so "02:05";
        // 100 minutes or more prints three digits.
        String s = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millis)));
        h.getDurationText().setText(s);

        Glide.with(activity)
                .load(videos.get(position).path)
                .into(h.getThumb());

        h.getTitleText().setText(videos.get(position).title);

        // Default date style of the default locale.
        java.text.DateFormat dateFormat = DateFormat.getDateInstance();

        h.getDateText().setText(dateFormat.format(
                videos.get(position).date));
        // Replaced on every bind so the captured position matches the row now shown.
        h.getDeleteButton().setOnClickListener(new DeleteClickListener(this, position));
    }

    @Override
    public int getItemCount(){
        return videos.size();
    }

}

/*
 * Turns one audio file into the video's music. onCreate loads the ffmpeg binary, scans external
 * storage recursively with addSongs and lists the files in SongAdapter, sorted by title.
 * reloadSong releases any old player and runs two threads at once, SongLoadThread for the
 * MediaPlayer and SongDecodeThread for the waveform data, under a cancellable dialog;
 * finishOpeningSoundFile then selects the whole song. updateDisplay clamps the markers, scrolls
 * the waveform and moves the marker views; play, stop, load and the field watcher call it, and
 * while playing it calls itself every 50 ms. onSave hands the range to SongWriteThread, and
 * afterSavingSong stores the result in MyApplication.
 */
package com.jalvomex.video.editor.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.editor.audio.AudioAnalyzer;
import app.editor.listeners.NumericFieldWatcher;
import app.editor.listeners.SongControlsRevealRunnable;
import app.editor.listeners.SongDecodeThread;
import app.editor.listeners.SongEditCancelListener;
import app.editor.listeners.SongEditFinishClickListener;
import app.editor.listeners.SongEditRefreshRunnable;
import app.editor.listeners.SongEditTabClickListener;
import app.editor.listeners.SongLoadThread;
import app.editor.listeners.SongPanelRevealRunnable;
import app.editor.listeners.SongPlaybackCompletionListener;
import app.editor.listeners.SongReadProgressCallback;
import app.editor.listeners.SongWriteThread;
import app.editor.model.Song;
import app.editor.widgets.WaveformView;

/**
 * Lists the audio files on external storage; a chosen one is decoded and shown as a waveform,
 * trimmed between the start and end markers (set by typing seconds), played, and saved as an
 * MP3 that becomes the video's music. Positions are waveform pixels, one per audio frame.
 */
public class SongEditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Every audio file found by addSongs, sorted once in onCreate; SongAdapter positions index it.
     */
    public ArrayList<Song> songList = new ArrayList<>();
    public SongAdapter adapter;
    public Song selectedSong;
    public String songPath;
    public File file;
    public AudioAnalyzer soundFile;
    public MediaPlayer player;
    /**
     * seekTestResult chooses exact seeking in onPlay, songChanged gates saving, and startVisible
     * and endVisible hold the markers' last visibility flags.
     */
    public boolean seekTestResult, songChanged, playing, startVisible, endVisible;
    /**
     * Volatile so that a write on one thread, such as the clear in onDestroy, is seen at once by
     * other threads reading it.
     */
    public volatile boolean loadingKeepGoing;
    public long loadingLastUpdateTime;
    /**
     * Positions in pixels; currentPosition is the playback position, -1 when not playing.
     */
    public int startPosition, endPosition, currentPosition = -1;
    /**
     * Millisecond position at which updateDisplay stops playback, taken from the end marker when
     * play starts.
     */
    public int playEndMillis;
    public ProgressDialog progressDialog;
    public Handler handler;
    public SongEditRefreshRunnable refreshRunnable;
    public View editPanel;
    public WaveformView waveformView;
    public ImageView startMarker, endMarker;
    public EditText startText, endText;
    public Button playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_edit);
        handler = new Handler();
        refreshRunnable = new SongEditRefreshRunnable(this);
        try {
            // The load result goes to a bare LoadBinaryResponseHandler; only an unsupported device
            // is reported, by printing the exception.
            FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }
        editPanel = findViewById(R.id.edit_panel);
        waveformView = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.start_marker);
        endMarker = findViewById(R.id.end_marker);
        startText = findViewById(R.id.start_text);
        endText = findViewById(R.id.end_text);
        NumericFieldWatcher watcher = new NumericFieldWatcher(this);
        startText.addTextChangedListener(watcher);
        endText.addTextChangedListener(watcher);
        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        // Walks the whole external storage tree on the main thread before the list is shown.
        addSongs(this, Environment.getExternalStorageDirectory());
        // Case-insensitive by file name, so "abc.mp3" sorts before "Beat.mp3".
        Collections.sort(songList, (a, b) -> a.title.compareToIgnoreCase(b.title));
        adapter = new SongAdapter(this);
        RecyclerView list = findViewById(R.id.song_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The refresh callback is dropped before the player is released, since updateDisplay reads
        // the player's position.
        loadingKeepGoing = false;
        handler.removeCallbacks(refreshRunnable);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Adds the files under folder whose type is audio, skipping hidden ones (the app's temporary
     * folder among them).
     */
    public static void addSongs(SongEditActivity activity, File folder) {
        // listFiles gives null when folder is not a directory or cannot be read, and that folder
        // is then skipped.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            // Dot-named entries are skipped before anything else, so hidden folders are never
            // entered.
            if (name.startsWith(".")) {
                continue;
            }
            // The extension after the last dot, lower-cased: "Track.MP3" gives "mp3", which maps
            // to audio/mpeg. A name with no dot yields the whole name. The type is computed for
            // folders too but used only for files.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH));
            if (f.isDirectory()) {
                // Recursion goes one level deeper per folder.
                addSongs(activity, f);
            } else if (type != null && type.startsWith("audio/")) {
                // The length is known only once the song is decoded.
                activity.songList.add(new Song(f.getAbsolutePath(), name, 0));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == playButton) {
            onPlay();
        } else {
            onSave();
        }
    }

    void onPlay() {
        // A second press while playing stops playback instead.
        if (playing) {
            stopPlayback(this);
            return;
        }
        // The player is still being prepared by SongLoadThread.
        if (player == null) {
            return;
        }
        // The markers are in pixels; the waveform converts both to milliseconds once, when play
        // starts.
        int startMillis = waveformView.pixelsToMillisecs(startPosition);
        playEndMillis = waveformView.pixelsToMillisecs(endPosition);
        // SEEK_CLOSEST lands on the exact position. The one-argument seekTo may land on a nearby
        // sync point, so playback can start slightly off the start marker.
        if (seekTestResult) {
            player.seekTo(startMillis, MediaPlayer.SEEK_CLOSEST);
        } else {
            player.seekTo(startMillis);
        }
        // Set again on each play; its listener receives the activity.
        player.setOnCompletionListener(new SongPlaybackCompletionListener(this));
        player.start();
        playing = true;
        playButton.setText(R.string.stop);
        // This first updateDisplay call with playing set posts the 50 ms refresh.
        updateDisplay(this);
    }

    /**
     * Writes the range between the markers to a new MP3 in the app's folder; with no song chosen
     * the screen just closes.
     */
    void onSave() {
        if (!songChanged) {
            finish();
            return;
        }
        // Stops playback first, which also resets currentPosition and redraws.
        if (playing) {
            stopPlayback(this);
        }
        // Output goes to Video Maker/Music under external storage, created if missing.
        File folder = new File(Environment.getExternalStorageDirectory(), "Video Maker/Music");
        folder.mkdirs();
        // Strips the extension, so "Song.mp3" becomes "Song"; the output is then named like
        // "Song_<millis>.mp3", the time keeping each save separate.
        String title = selectedSong.title.substring(0, selectedSong.title.lastIndexOf('.'));
        String outPath = new File(folder, title + "_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.saving);
        // The user cannot dismiss this dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The duration passed is the range length in ms: markers at 100 and 400 px give
        // pixelsToMillisecs(300).
        new SongWriteThread(this, outPath, startPosition, endPosition, waveformView.pixelsToMillisecs(endPosition - startPosition)).start();
    }

    /**
     * Decodes the file at songPath under a cancellable progress dialog while the player for it is
     * prepared.
     */
    public static void reloadSong(SongEditActivity activity) {
        // Refresh ticks stop before the release, so none reads the released player.
        activity.handler.removeCallbacks(activity.refreshRunnable);
        if (activity.player != null) {
            activity.player.release();
            activity.player = null;
        }
        activity.playing = false;
        activity.playButton.setText(R.string.play);
        activity.file = new File(activity.songPath);
        activity.loadingKeepGoing = true;
        // The flag and the timestamp are reset before the threads start, so they never see the
        // previous load's values.
        activity.loadingLastUpdateTime = System.currentTimeMillis();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setTitle(R.string.loading);
        activity.progressDialog.setCancelable(true);
        // Cancelling the dialog goes to SongEditCancelListener.
        activity.progressDialog.setOnCancelListener(new SongEditCancelListener(activity));
        activity.progressDialog.show();
        // Both threads run at once. player is null at this point, so onPlay does nothing until one
        // is set.
        new SongLoadThread(activity).start();
        new SongDecodeThread(activity, new SongReadProgressCallback(activity)).start();
    }

    /**
     * Shows the decoded song with the whole of it selected.
     */
    public static void finishOpeningSoundFile(SongEditActivity activity) {
        activity.waveformView.setSoundFile(activity.soundFile);
        activity.editPanel.setVisibility(View.VISIBLE);
        int max = activity.waveformView.maxPos();
        // Setting the text runs NumericFieldWatcher while the old positions are still in place;
        // the updateDisplay call at the end redraws with 0 and max.
        activity.startText.setText(formatSeconds(activity, 0));
        activity.endText.setText(formatSeconds(activity, max));
        activity.startPosition = 0;
        activity.endPosition = max;
        updateDisplay(activity);
    }

    /**
     * Keeps the markers within the song (end not before start), scrolls the waveform to the
     * playback position or the marker being edited, moves the markers and fills the field not
     * being edited. While playing it runs again every 50 ms and stops at the end marker.
     */
    public static void updateDisplay(SongEditActivity activity) {
        WaveformView waveform = activity.waveformView;
        if (activity.playing) {
            int now = activity.player.getCurrentPosition();
            // Once the player passes the end marker, stopPlayback redraws everything, so this call
            // returns at once.
            if (now >= activity.playEndMillis) {
                stopPlayback(activity);
                return;
            }
            activity.currentPosition = waveform.millisecsToPixels(now);
            activity.handler.removeCallbacks(activity.refreshRunnable);
            // Removing before reposting keeps one pending refresh even when other events also call
            // updateDisplay.
            activity.handler.postDelayed(activity.refreshRunnable, 50);
        }
        int max = waveform.maxPos();
        // Example with max 500: start 520 becomes 500, then end 300 becomes max(500, 300) = 500,
        // so end never precedes start.
        activity.startPosition = Math.max(0, Math.min(activity.startPosition, max));
        activity.endPosition = Math.max(activity.startPosition, Math.min(activity.endPosition, max));
        int width = waveform.getWidth();
        // The focus is the playback position when playing; otherwise it is the end marker while
        // its field has focus, and the start marker in every other case.
        int focus = activity.currentPosition >= 0 ? activity.currentPosition : activity.endText.hasFocus() ? activity.endPosition : activity.startPosition;
        // Centres the focus: width 400, focus 300 and max 1000 give an offset of 100. When the
        // song is narrower than the view, max - width is negative and the offset stays 0.
        int offset = Math.max(0, Math.min(focus - width / 2, max - width));
        waveform.setParameters(activity.startPosition, activity.endPosition, offset, activity.currentPosition);
        // Marker x is relative to the visible part of the waveform.
        activity.startVisible = placeMarker(activity, activity.startMarker, activity.startPosition - offset, activity.startVisible, new SongPanelRevealRunnable(activity));
        activity.endVisible = placeMarker(activity, activity.endMarker, activity.endPosition - offset, activity.endVisible, new SongControlsRevealRunnable(activity));
        showSeconds(activity, activity.startText, activity.startPosition);
        showSeconds(activity, activity.endText, activity.endPosition);
    }

    /**
     * Fills a field that is not being edited; unchanged text is left alone, as setting it would
     * run NumericFieldWatcher (and so updateDisplay) again.
     */
    static void showSeconds(SongEditActivity activity, EditText field, int pixels) {
        String text = formatSeconds(activity, pixels);
        if (!field.hasFocus() && !text.equals(field.getText().toString())) {
            field.setText(text);
        }
    }

    /**
     * Centres the marker on x; a marker coming into view is revealed by the posted runnable, one
     * leaving it is hidden. Returns the new visible flag.
     */
    static boolean placeMarker(SongEditActivity activity, ImageView marker, int x, boolean visible, Runnable reveal) {
        // Centred by half the marker's own width, which is 0 before the marker is laid out.
        marker.setTranslationX(x - marker.getWidth() / 2f);
        // The visible range is 0 to the waveform width, both ends included.
        if (x >= 0 && x <= activity.waveformView.getWidth()) {
            if (!visible) {
                // Posts the reveal but still returns false. Until the flag is set through
                // setStartVisible or setEndVisible, every update posts the reveal again.
                activity.handler.post(reveal);
            }
            return visible;
        }
        // Off screen the marker is made transparent rather than removed, so its translation keeps
        // updating.
        marker.setAlpha(0);
        return false;
    }

    static String formatSeconds(SongEditActivity activity, int pixels) {
        // Locale.US keeps a dot as the separator, with two decimals: 12.5 s shows as "12.50"
        // whatever the device locale.
        return String.format(Locale.US, "%.2f", activity.waveformView.pixelsToSeconds(pixels));
    }

    public static void stopPlayback(SongEditActivity activity) {
        // pause is called only on a player that is playing; a null or stopped player is left
        // alone.
        if (activity.player != null && activity.player.isPlaying()) {
            activity.player.pause();
        }
        activity.playing = false;
        // -1 makes updateDisplay scroll to a marker again instead of the playback position.
        activity.currentPosition = -1;
        activity.playButton.setText(R.string.play);
        updateDisplay(activity);
    }

    /**
     * The trimmed song becomes the video's music; the screen closes.
     */
    public static void afterSavingSong(SongEditActivity activity, String name, String path, File file, int duration) {
        // The duration is the range length computed in onSave, in ms.
        MyApplication.instance.setMusicData(new Song(path, name, duration));
        activity.finish();
    }

    /**
     * Logs the error and shows the message; its button closes the screen.
     */
    public static void showError(SongEditActivity activity, String tag, CharSequence message, Exception e) {
        Log.e(tag, message.toString(), e);
        // The dialog cannot be cancelled, so OK, which closes the screen, is the only way out.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new SongEditFinishClickListener(activity))
                .setCancelable(false)
                .show();
    }

    /**
     * Static accessors over the fields, for code that receives the activity as a parameter.
     */
    public static ArrayList<Song> getSongList(SongEditActivity activity) {
        return activity.songList;
    }

    public static Song getSelectedSong(SongEditActivity activity) {
        return activity.selectedSong;
    }

    public static void setSelectedSong(SongEditActivity activity, Song song) {
        activity.selectedSong = song;
    }

    public static void setSongPath(SongEditActivity activity, String path) {
        activity.songPath = path;
    }

    public static void setSongChanged(SongEditActivity activity, boolean changed) {
        activity.songChanged = changed;
    }

    public static void setCurrentPosition(SongEditActivity activity, int position) {
        activity.currentPosition = position;
    }

    public static File getFile(SongEditActivity activity) {
        return activity.file;
    }

    public static AudioAnalyzer getSoundFile(SongEditActivity activity) {
        return activity.soundFile;
    }

    public static void setSoundFile(SongEditActivity activity, AudioAnalyzer soundFile) {
        activity.soundFile = soundFile;
    }

    public static ProgressDialog getProgressDialog(SongEditActivity activity) {
        return activity.progressDialog;
    }

    public static Handler getHandler(SongEditActivity activity) {
        return activity.handler;
    }

    public static boolean isLoadingKeepGoing(SongEditActivity activity) {
        return activity.loadingKeepGoing;
    }

    public static void setLoadingKeepGoing(SongEditActivity activity, boolean keepGoing) {
        activity.loadingKeepGoing = keepGoing;
    }

    public static long getLoadingLastUpdateTime(SongEditActivity activity) {
        return activity.loadingLastUpdateTime;
    }

    public static void setLoadingLastUpdateTime(SongEditActivity activity, long time) {
        activity.loadingLastUpdateTime = time;
    }

    public static void setSeekTestResult(SongEditActivity activity, boolean result) {
        activity.seekTestResult = result;
    }

    public static void setPlayer(SongEditActivity activity, MediaPlayer player) {
        activity.player = player;
    }

    public static WaveformView getWaveformView(SongEditActivity activity) {
        return activity.waveformView;
    }

    public static EditText getStartText(SongEditActivity activity) {
        return activity.startText;
    }

    public static EditText getEndText(SongEditActivity activity) {
        return activity.endText;
    }

    public static void setStartPosition(SongEditActivity activity, int position) {
        activity.startPosition = position;
    }

    public static void setEndPosition(SongEditActivity activity, int position) {
        activity.endPosition = position;
    }

    public static ImageView getStartMarker(SongEditActivity activity) {
        return activity.startMarker;
    }

    public static ImageView getEndMarker(SongEditActivity activity) {
        return activity.endMarker;
    }

    public static void setStartVisible(SongEditActivity activity, boolean visible) {
        activity.startVisible = visible;
    }

    public static void setEndVisible(SongEditActivity activity, boolean visible) {
        activity.endVisible = visible;
    }

    /**
     * The song list; a tap selects one row (SongEditTabClickListener).
     */
    public static class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SongEditActivity activity;
        /**
         * Highlight flags by position; a row is drawn in the selected colour when its flag is
         * true.
         */
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();
        /**
         * NO_POSITION until a row is picked.
         */
        public int selectedPosition = RecyclerView.NO_POSITION;

        public SongAdapter(SongEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_song, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The root of the item_song layout is taken to be a TextView.
            TextView title = (TextView) holder.itemView;
            title.setText(activity.songList.get(position).title);
            title.setBackgroundColor(selectedItems.get(position) ? ContextCompat.getColor(activity, R.color.song_selected) : Color.TRANSPARENT);
            // Each bind attaches a new listener holding the adapter and this row's position.
            title.setOnClickListener(new SongEditTabClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return activity.songList.size();
        }
    }
}

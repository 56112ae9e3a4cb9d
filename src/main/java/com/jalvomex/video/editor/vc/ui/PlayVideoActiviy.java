/*
 * Plays the recording named by the "file_path" extra as soon as the screen opens, and hands the
 * delete and extract buttons to listener classes that get the activity. The ffmpeg binary is
 * loaded here, and if the device is not supported this is only logged, so playback still works.
 * The static helpers take the activity, so those listeners and handlers can reach its path, its
 * view and the application. runFfmpegCommand shows VideoCreatingProgressActivity, then gives the
 * command to FFmpeg, whose results go to a FfmpegResponseHandler holding the same command.
 */
package com.jalvomex.video.editor.vc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.activities.VideoCreatingProgressActivity;
import com.jalvomex.video.editor.foldergallery.MyApplication;

import java.io.File;

import app.video.action.DeleteFileClickListener;
import app.video.action.ExecFailHandler;
import app.video.action.ExtractFramesClickListener;
import app.video.action.FfmpegResponseHandler;
import app.video.util.FileUtils;

/**
 * Plays a recorded video, whose path comes as "file_path"; it can be deleted or turned into one
 * photo a second for a new slideshow.
 */
public class PlayVideoActiviy extends AppCompatActivity {
    public VideoView videoView;
    public String videoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // Null when the intent carries no such extra.
        videoPath = getIntent().getStringExtra("file_path");
        videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(videoPath);
        videoView.start();
        findViewById(R.id.btnDelete).setOnClickListener(new DeleteFileClickListener(this));
        findViewById(R.id.btnExtract).setOnClickListener(new ExtractFramesClickListener(this));
        try {
            FFmpeg.getInstance(this).loadBinary(new ExecFailHandler(this));
        } catch (FFmpegNotSupportedException e) {
            Log.e("PlayVideoActiviy", "ffmpeg is not supported on this device");
        }
    }

    /**
     * The extracted photos replace the selection; the previous extraction's photos go.
     */
    public static void prepareFrameExtraction() {
        MyApplication.instance.getSelectedImages().clear();
        // The folder is "Video Maker/VideotoImages" under external storage.
        FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory() + "/Video Maker", "VideotoImages"));
    }

    /**
     * Runs ffmpeg on the recording while the loader screen shows.
     */
    public static void runFfmpegCommand(PlayVideoActiviy activity, String[] command) {
        // The loader screen is started before the command, so it is already showing while ffmpeg
        // works.
        activity.startActivity(new Intent(activity, VideoCreatingProgressActivity.class));
        try {
            FFmpeg.getInstance(activity).execute(command, new FfmpegResponseHandler(activity, command));
        } catch (FFmpegCommandAlreadyRunningException e) {
            // While another command is running this one is not run; the error is only logged.
            Log.e("PlayVideoActiviy", "ffmpeg is busy", e);
        }
    }

    public static String getVideoPath(PlayVideoActiviy activity) {
        return activity.videoPath;
    }

    public static VideoView getVideoView(PlayVideoActiviy activity) {
        return activity.videoView;
    }

    public static MyApplication getImageStore(PlayVideoActiviy activity) {
        return MyApplication.instance;
    }
}

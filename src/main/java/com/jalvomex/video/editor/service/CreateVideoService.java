/*
 * An IntentService that turns the prepared slideshow frames into an MP4 on its worker thread.
 * onHandleIntent concatenates the selected music into one audio file with an ffmpeg subprocess,
 * blocks until ImageCreatorService.imagesReady is set, then picks one of four ffmpeg argument sets
 * by whether music and the overlay frame file exist, and hands them to the FFmpeg library with a
 * CommandExecuteHandler. publishVideo, also reachable through static finishVideo, registers the
 * result with the media store, announces it, clears app state and stops the service. outputPath
 * and totalDuration are set in onHandleIntent and read by publishVideo and the static getters.
 */
package com.jalvomex.video.editor.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.video.editor.core.handler.BinaryLoadHandler;
import app.video.editor.core.handler.CommandExecuteHandler;

import androidx.appcompat.app.AlertDialog;

import app.video.util.FileUtils;
import app.video.util.ProcessUtils;


import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.listeners.ExportProgressListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lombok.SneakyThrows;

public class CreateVideoService extends IntentService {

    public static CreateVideoService.ExportCallback listener;
    public File audioFile;
    public File audioListFile;
    public float audioDuration;
    public AlertDialog.Builder dialogBuilder;
    public com.jalvomex.video.editor.foldergallery.MyApplication application;
    public FFmpeg videoProcessor;
    public String outputName, outputPath;
    public float totalDuration;
    public CreateVideoService() {
        super(CreateVideoService.class.getName());
    }

    /**
     * These static accessors take the service as an argument, for code that holds a reference to
     * it, such as the handlers given this instance in onHandleIntent.
     */
    public static void finishVideo(CreateVideoService service) {
        service.publishVideo();
    }

    public static String getOutputPath(CreateVideoService service) {
        return service.outputPath;
    }

    public static float getTotalDuration(CreateVideoService service) {
        return service.totalDuration;
    }

    @Override
    @SneakyThrows
    public void onHandleIntent(Intent intent) {


        // Runs on the IntentService worker thread, so the subprocess wait and the imagesReady loop
        // below keep the main thread free.
        application = MyApplication.instance;
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Creating Video");
        dialogBuilder.setMessage("Making in progress");
        dialogBuilder.setIcon(R.mipmap.ic_launcher);
        videoProcessor = FFmpeg.getInstance(this);
        try {
            videoProcessor.loadBinary(new BinaryLoadHandler(this));
        } catch (FFmpegNotSupportedException e) {
        }
        // One image duration per gap between selected images: 6 images at 2 seconds give (6 - 1) *
        // 2 = 10.
        audioDuration = (application.getSelectedImages().size() - 1) * application.getImageDuration();
        try {
            audioListFile = new File(FileUtils.audioFolder, "audio.txt");
            audioFile = new File(FileUtils.audioFolder, "audio.mp3");
            // Both files are deleted first because writeAudioLine appends; otherwise the list
            // would keep lines from earlier runs.
            audioFile.delete();
            audioListFile.delete();
            // With no music selected getMusicData() is null, this dereference throws, and the
            // outer catch skips the whole audio step.
            writeAudioLine(String.format("file '%s'", application.getMusicData().path));
            float durationAudio = audioDuration ;
            long trimEnd = application.getMusicData().duration;

            Process process = null;
            try {
                // The concat demuxer reads the one-line list; -safe 0 permits its absolute path
                // and -c copy copies the stream without re-encoding.
                String[] concatCommand = {FileUtils.getFFmpeg(this), "-f", "concat", "-safe", "0", "-i", audioListFile.getAbsolutePath(), "-c", "copy", "-preset", "ultrafast", "-ac", "2", audioFile.getAbsolutePath()};
                process = Runtime.getRuntime().exec(concatCommand);
                // Reading the error stream while polling keeps its pipe from filling as the
                // process runs; the finally block destroys the process however the wait ends.
                while (!ProcessUtils.isProcessCompleted(process)) {
                    BufferedReader error = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    String line = error.readLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("audio", "io", e);
            } finally {
                if (process != null) {
                    process.destroy();
                }
            }
        } catch (Exception e) {

        }

        // Spins until another component sets ImageCreatorService.imagesReady, so the frames exist
        // before the folder is listed.
        while (!ImageCreatorService.imagesReady) {

        }
        File videolistFile = new File(Environment.getExternalStorageDirectory(), "video.txt");
        videolistFile.delete();

        File framesFolder = new File(Environment.getExternalStorageDirectory() + "/.temp/Video Maker", FileUtils.folderName);
        File[] files = framesFolder.listFiles();
        // A missing or unreadable frames folder counts as no frames; ffmpeg then fails to encode.
        if (files == null) {
            files = new File[0];
        }

        if (files != null && files.length != 0) {
            int stillImages = files.length;
            application.getImageDuration();
        }
        // The name is video_ plus a timestamp whose month is an English abbreviation regardless of
        // device locale; mkdirs creates the Video Maker folder if needed.
        File outputPathFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Video Maker", "video_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4");
        outputPathFile.getParentFile().mkdirs();
        outputPath = outputPathFile.getAbsolutePath();
        outputName = outputPathFile.getName();
        String[] commands;
        totalDuration = (application.getSelectedImages().size() - 1) * application.getImageDuration();
        System.out.println(">>>> totalDuration:::::" + totalDuration);
        // Four cases: music plus overlay frame, music only, frame only, neither; overlay=0:0
        // places the frame image at the top-left over the slideshow, and with audio, -t and
        // -shortest cap the output length.
        if (application.getMusicData() != null && application.getMusicData().path != null && FileUtils.frameFile.exists()) {
            // Input rate is frame count over total duration so the frames span the video: 60
            // frames over 10 seconds gives -r 6.0. With one selected image totalDuration is 0,
            // giving Infinity, or NaN with no frames.
            commands = new String[]{
                    "-r", String.valueOf(files.length / totalDuration), "-i", framesFolder.getAbsolutePath() + "/img%04d.jpg", "-i", FileUtils.frameFile.getAbsolutePath(), "-i", audioFile.getAbsolutePath(),
                    "-filter_complex", "overlay=0:0", "-codec:v", "libx264", "-acodec", "aac", "-vcodec", "mpeg4", "-strict", "experimental", "-r", "30", "-t",
                    String.valueOf(totalDuration), "-shortest", outputPath
            };
        } else if (application.getMusicData() != null && application.getMusicData().path != null) {
            commands = new String[]{"-r", String.valueOf(files.length / totalDuration), "-i", framesFolder.getAbsolutePath() + "/img%04d.jpg",
                    "-i", audioFile.getAbsolutePath(), "-acodec", "aac", "-vcodec", "mpeg4", "-strict", "experimental", "-r", "30", "-t",
                    String.valueOf(totalDuration), "-shortest", outputPath
            };
        } else if (FileUtils.frameFile.exists()) {
            audioDuration = (application.getSelectedImages().size() - 1) * application.getImageDuration();
            commands = new String[]{"-r", String.valueOf(files.length / totalDuration), "-i", framesFolder.getAbsolutePath() + "/img%04d.jpg", "-r", "30", "-i",
                    FileUtils.frameFile.getAbsolutePath(), "-filter_complex", "overlay=0:0", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", outputPath};
        } else {
            audioDuration = 0;
            commands = new String[]{"-r", String.valueOf(files.length / totalDuration), "-i", framesFolder.getAbsolutePath() + "/img%04d.jpg", "-r", "30",
                    "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", outputPath};
        }
        // The arguments go to the FFmpeg library together with a CommandExecuteHandler given this
        // service and the same array.
        videoProcessor.execute(commands, new CommandExecuteHandler(this, commands));

    }


    public final void publishVideo() {
        System.gc();
        try {
            File f = new File(outputPath);
            long length = f.length();

            ContentValues content = new ContentValues();
            content.put(MediaStore.Video.VideoColumns.DATA, outputPath);
            content.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
            content.put(MediaStore.Video.VideoColumns.DESCRIPTION, "video_maker");
            content.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, outputName);
            content.put(MediaStore.Video.VideoColumns.ARTIST, "Movie maker");
            content.put(MediaStore.Video.VideoColumns.SIZE, length);
            // MediaStore stores duration in milliseconds, so 10 seconds becomes 10000.
            content.put(MediaStore.Video.VideoColumns.DURATION, totalDuration * 1000);

            // A failed insert is printed and publishing continues with the scan broadcast.
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File f = new File(outputPath);
            Uri uriFile = null;
            // From API 24, apps targeting it may not put file URIs in intents, so a content URI
            // from the FileProvider authority packageName + ".provider" is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriFile = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
            } else {
                uriFile = Uri.fromFile(f);
            }
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriFile);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        application.clearAll();
        // Posting to the main looper runs the listener on the UI thread; outputPath is captured
        // now, then temp files go and the frame index resets to -1 before the service stops.
        new Handler(Looper.getMainLooper()).post(new CompletionNotifier(outputPath));
        FileUtils.deleteTempDir();
        application.setFrame(-1);
        this.stopSelf();
    }

    /**
     * Deletes children depth-first before the directory itself, since File.delete fails on a
     * non-empty directory.
     */
    public void deleteRecursive(File f) {
        if (f.isDirectory()) {
            for (File child : f.listFiles()) {
                deleteRecursive(child);
            }
        }
        f.delete();
    }

    /**
     * Appends one line to audio.txt, creating the folder and file when absent; IO errors are
     * printed and the line is lost.
     */
    public static void writeAudioLine(String text) {
        if (!FileUtils.audioFolder.exists()) {
            FileUtils.audioFolder.mkdirs();
        }
        Log.d("TAG", "appendAudioLog: "+FileUtils.audioFolder);
        File listFile = new File(FileUtils.audioFolder, "audio.txt");
        if (!listFile.exists()) {
            try {
                listFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            BufferedWriter buf = new BufferedWriter(new FileWriter(listFile, true));
            buf.append(text);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the listener when run, reports 100% progress and passes the output path as the status
     * message; does nothing when no listener is set.
     */
    class CompletionNotifier implements Runnable {

        public final String outputPath;

        public CompletionNotifier(String outputPath) {
            this.outputPath = outputPath;
        }

        @Override
        public void run() {
            ExportProgressListener callback = application.getProgressListener();
            if (callback != null) {
                callback.onVideoProgressFrameUpdate(100.0F);
                callback.onStatusMessage(outputPath);
            }
        }
    }


    /**
     * Type of the static listener field: receives a finished path and integer progress.
     */
    public interface ExportCallback {

        void onComplete(String path);

        void onProgress(int progress);
    }

}

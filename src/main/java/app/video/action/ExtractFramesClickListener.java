/*
 * Click handler that starts extracting still frames from the activity's video with FFmpeg. It
 * prepares extraction, asks the media scanner to index the video, and creates the output folder
 * under external storage. It then builds an FFmpeg argument list that writes one numbered PNG per
 * second of video, and runs it through the activity.
 */
package app.video.action;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jalvomex.video.editor.vc.ui.PlayVideoActiviy;

import java.io.File;

public class ExtractFramesClickListener implements View.OnClickListener {
        public final PlayVideoActiviy activity;

    public ExtractFramesClickListener(final PlayVideoActiviy activity) {
        this.activity = activity;}

        @Override
        public void onClick(View v) {
            PlayVideoActiviy.prepareFrameExtraction();
            String videoPath = PlayVideoActiviy.getVideoPath(activity);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast is sent only for a non-empty path, but extraction runs either
            // way.
            if (!TextUtils.isEmpty(videoPath)) {
                File videoFile = new File(videoPath);
                Uri videoFileUri = null;
                // From Android 7 (API 24) on, plain file URIs cannot be shared, so a content URI
                // from the app's FileProvider authority (package name plus .provider) is used
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    videoFileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", videoFile);
                } else {
                    videoFileUri = Uri.fromFile(videoFile);
                }
                mediaScanIntent.setData(videoFileUri);
                activity.sendBroadcast(mediaScanIntent);
            }


            String appFolder = Environment.getExternalStorageDirectory() + "/Video Maker";
            String framesFolderName = "VideotoImages";

            final File framesFolder = new File(appFolder, framesFolderName);
            // An existing folder is acceptable here, because -y lets FFmpeg overwrite output files
            // that have the same names.
            framesFolder.mkdirs();
            // FFmpeg fills %04d with a four-digit frame counter, giving img0001.png, img0002.png
            // and so on.
            File framePattern = new File(framesFolder, "img%04d.png");



            // One frame per second over the whole video, written as numbered PNG files
            String[] complexCommand = {"-y", "-i", PlayVideoActiviy.getVideoPath(activity), "-an", "-r", "1", "-ss", "" + (int) (Integer.valueOf(0) )* 1000 / 1000, "-t", ""
                    + (int) (PlayVideoActiviy.getVideoView(activity).getDuration()/1000 - Integer.valueOf(0) )* 1000 / 1000,  framePattern.getAbsolutePath()};
            // The start offset works out to 0 and the duration to the video length in whole
            // seconds, so a 12,345 ms video gives -t 12 and the partial last second is dropped;
            // -an drops audio and -r 1 keeps one frame per second.
            PlayVideoActiviy.runFfmpegCommand(activity, complexCommand);

        }
    }

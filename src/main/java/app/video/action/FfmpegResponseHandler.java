/*
 * Callback for one FFmpeg frame-extraction run. Start, progress and finish are only logged, with
 * the command arguments shown on start and finish; failure also shows a short toast. On success it
 * sets the shared folder name and lists the frame folder. It then adds each file, in sorted order,
 * to the activity's image store as a collage item, opens the preview screen and closes the current
 * activity.
 */
package app.video.action;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import app.gallery.model.CollageItem;
import app.video.util.FileUtils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import com.jalvomex.video.editor.activities.PreviewActivity;
import com.jalvomex.video.editor.vc.ui.PlayVideoActiviy;

import java.io.File;
import java.util.Arrays;

public class FfmpegResponseHandler extends ExecuteBinaryResponseHandler {
        public final PlayVideoActiviy activity;
        public final String[] commands;

    public FfmpegResponseHandler(final PlayVideoActiviy activity, final String[] commands) {
        this.activity = activity;
        this.commands = commands;}

        @Override
        public void onFailure(String s) {
            Log.d("TAG", "123onFailure: "+ s);
            Toast.makeText(activity.getApplicationContext(), "failure",Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onProgress(String s) {
            Log.d("TAG", "onProgress: "+ s);
        }

        @Override
        public void onSuccess(String s) {
            Log.d("TAG", "123sucess: "+ s);
            // This is a static field, so the new folder name is seen by every later reader of
            // FileUtils.
            FileUtils.folderName="VideotoImages";
            String appFolder = Environment.getExternalStorageDirectory() + "/Video Maker";
            String framesFolderName = "VideotoImages";
            // Rebuilds the same path the extraction command wrote to; both must stay identical, or
            // the frames will not be found.
            final File framesFolder = new File(appFolder, framesFolderName);

            // Hand every extracted frame to the activity, then open the preview
            File[] imagesPaths = framesFolder.listFiles();
            // The folder must exist, because listFiles returns null for a missing folder. Its file
            // order is unspecified, so the numbered names are sorted into the video's order.
            Arrays.sort(imagesPaths);
            // Files compare by path name, so zero-padded names keep frame order: img0009 sorts
            // before img0010.
            for (int i = 0; i < imagesPaths.length; i++){
                CollageItem item = new CollageItem();
                item.imagePath = imagesPaths[i].getAbsolutePath();
                // Each item carries only its image's absolute path.
                PlayVideoActiviy.getImageStore(activity).addSelectedImage(item);


            }
            Intent intent = new Intent(activity, PreviewActivity.class);

                activity.startActivity(intent);
                // Finishing after starting the preview removes this screen from the back stack, so
                // pressing Back in the preview does not return here.
                activity.finish();

        }

        @Override
        public void onStart() {
            // Arrays.toString logs the argument list in the form [a, b, ...].
            Log.d("TAG", "123Started command : ffmpeg".concat(" ").concat(Arrays.toString(commands)));
        }

        @Override
        public void onFinish() {
            Log.d("TAG", "123Finished command : ffmpeg".concat(" ").concat(Arrays.toString(commands)));
        }
    }

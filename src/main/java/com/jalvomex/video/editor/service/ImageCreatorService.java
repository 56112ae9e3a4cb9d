/*
 * Turns the selected photos into numbered JPEG frames that animate a transition from each photo to
 * the next, for the theme named in the intent. onHandleIntent runs on the IntentService worker
 * thread. It reads the theme and sets the direction fields sx and sy from the end of its name,
 * fits each photo to the video size, and draws 20 frames per pair through drawTransition, which
 * builds each frame from one or more face calls. face reads sx and sy and reuses the paint and
 * matrix fields, so these fields are state shared by every call in a run. Progress goes to the
 * application's listener, and the static imagesReady flag is set once the last frame is on disk.
 */
package com.jalvomex.video.editor.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalvomex.video.editor.foldergallery.MyApplication;
import com.jalvomex.video.editor.listeners.ExportProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import app.gallery.model.CollageItem;
import app.gallery.themes.ThemeType;
import app.video.util.FileUtils;
import lombok.SneakyThrows;

/**
 * Draws the transition frames between each selected photo and the next for the theme named by
 * the "selected_theme" extra, as img0001.jpg, img0002.jpg... in the theme's frames folder.
 */
public class ImageCreatorService extends IntentService {
    /**
     * n photos give (n - 1) * 20 frames, so 4 photos make img0001.jpg to img0060.jpg.
     */
    public static final int FRAMES_PER_PHOTO = 20;
    /**
     * The number of strips the Jalousie themes split the frame into.
     */
    public static final int BLINDS = 8;
    /**
     * False while frames are made, true once all are written.
     */
    public static boolean imagesReady = false;

    /**
     * Every face call draws with this paint; Shine lowers its alpha for the new photo and sets it
     * back to 255 afterwards.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * face refills this with setPolyToPoly on each call, so nothing carries over from one call to
     * the next.
     */
    public final Matrix matrix = new Matrix();
    /**
     * The theme's direction of movement: -1, 0 or 1 along x and y.
     */
    public int sx, sy;

    public ImageCreatorService() {
        super(ImageCreatorService.class.getName());
    }

    @Override
    @SneakyThrows
    public void onHandleIntent(Intent intent) {
        // Cleared first, so a reader does not see a finished flag from an earlier run while this
        // run writes.
        imagesReady = false;
        MyApplication app = MyApplication.instance;
        String themeName = intent.getStringExtra("selected_theme");
        // The extra must match a ThemeType constant exactly, or valueOf throws.
        ThemeType theme = ThemeType.valueOf(themeName);
        // The direction comes from the end of the name. "Roll2D_LR" gives sx = 1, "Roll_Turn_Left"
        // gives -1, and "Jalousie_BT" gives sy = -1. "Shine", "Separt" and "Separt_Rotate" leave
        // both at 0.
        sx = themeName.endsWith("LR") || themeName.endsWith("Right") ? 1 : themeName.endsWith("RL") || themeName.endsWith("Left") ? -1 : 0;
        sy = themeName.endsWith("TB") || themeName.endsWith("Down") ? 1 : themeName.endsWith("BT") || themeName.endsWith("Up") ? -1 : 0;
        FileUtils.folderName = themeName;
        File folder = FileUtils.getImageDirectory(themeName);
        FileUtils.deleteFile(folder);
        // The folder is made before the first frame is written into it.
        folder.mkdirs();
        ArrayList<CollageItem> photos = app.getSelectedImages();
        // The denominator of the progress percentage: 3 photos give 2 * 20 = 40.
        int total = (photos.size() - 1) * FRAMES_PER_PHOTO;
        // A single bitmap and canvas are reused for every frame; each frame is painted black
        // before it is drawn.
        Bitmap frame = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // Each photo is fitted once. The loop keeps it as old for the next pair, so a middle photo
        // serves two transitions.
        Bitmap next = fit(photos.get(0).imagePath);
        int written = 0;
        for (int i = 1; i < photos.size(); i++) {
            Bitmap old = next;
            next = fit(photos.get(i).imagePath);
            for (int f = 0; f < FRAMES_PER_PHOTO; f++) {
                // The run stops without setting imagesReady when creation is stopped, when the
                // app-wide createdImages list reaches imageLimit, or when another theme has been
                // selected. Frames already written stay in place.
                if (MyApplication.creationStopped || app.createdImages.size() >= app.imageLimit || app.selectedTheme != theme) {
                    return;
                }
                canvas.drawColor(Color.BLACK);
                // t = f / 19, so f = 0 gives 0, f = 19 gives exactly 1, and f = 10 gives about
                // 0.526.
                drawTransition(canvas, theme, old, next, f / (FRAMES_PER_PHOTO - 1f));
                // The counter runs on across pairs, so the first frame of the second pair is
                // img0021.jpg.
                File file = new File(folder, String.format(Locale.ENGLISH, "img%04d.jpg", ++written));
                FileOutputStream out = new FileOutputStream(file);
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                app.createdImages.add(file.getAbsolutePath());
                ExportProgressListener listener = app.getProgressListener();
                if (listener != null) {
                    // After 10 of 40 frames this reports 25.
                    listener.onProgressChanged(100f * written / total);
                }
            }
        }
        imagesReady = true;
        ExportProgressListener listener = app.getProgressListener();
        if (listener != null) {
            listener.onStatusMessage(folder.getAbsolutePath());
        }
    }

    /**
     * The photo scaled and centre-cropped to the video size.
     */
    public static Bitmap fit(String path) {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, and photo.getWidth
        // then throws.
        Bitmap photo = BitmapFactory.decodeFile(path);
        int w = MyApplication.videoWidth, h = MyApplication.videoHeight;
        Bitmap fitted = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The larger ratio makes the photo cover the whole frame, and the overflow is cut evenly
        // on both sides. For a 1280x720 video and a 1000x1000 photo, the scale is 1.28, the photo
        // becomes 1280x1280, and the shift of (720 - 1280) / 2 = -280 crops 280 px from the top
        // and from the bottom.
        float scale = Math.max((float) w / photo.getWidth(), (float) h / photo.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((w - photo.getWidth() * scale) / 2, (h - photo.getHeight() * scale) / 2);
        new Canvas(fitted).drawBitmap(photo, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return fitted;
    }

    /**
     * Draws the theme's frame at time t (0 shows the old photo, 1 the new one).
     */
    public void drawTransition(Canvas c, ThemeType theme, Bitmap old, Bitmap next, float t) {
        // Every bitmap here comes from fit, so old and next share the video size.
        int w = old.getWidth(), h = old.getHeight();
        Rect left = new Rect(0, 0, w / 2, h), right = new Rect(w / 2, 0, w, h);
        // A theme with no case below leaves the frame black.
        switch (theme) {
            case Shine:
                face(c, old, null, 0, 0, 0, 0, 0, 0);
                paint.setAlpha((int) (255 * t));
                face(c, next, null, 0, 0, 0, 0, 0, 0);
                paint.setAlpha(255);
                // A white veil whose alpha is 220 * (1 - |2t - 1|): it is 0 at t = 0 and t = 1,
                // 110 at t = 0.25, and 220 at t = 0.5.
                c.drawColor(Color.argb((int) (220 * (1 - Math.abs(2 * t - 1))), 255, 255, 255));
                break;
            case Jalousie_BT:
            case Jalousie_LR:
                face(c, old, null, 0, 0, 0, 0, 0, 0);
                for (int i = 0; i < BLINDS; i++) {
                    // Each strip of the new photo grows from 0 to its full size. For BT (sy = -1)
                    // it grows upward from the strip's lower edge: with h = 720, i = 0 and t = 0.5
                    // it spans y 45 to 90. For LR it grows rightward from x = i * w / 8.
                    Rect blind = sy != 0 ? new Rect(0, (int) ((i + 1 - t) * h / BLINDS), w, (i + 1) * h / BLINDS)
                            : new Rect(i * w / BLINDS, 0, (int) ((i + t) * w / BLINDS), h);
                    face(c, next, blind, 0, 0, 0, 0, 0, 0);
                }
                break;
            case Whole3D_BT:
            case Whole3D_TB:
            case Whole3D_LR:
            case Whole3D_RL:
            case Roll2D_BT:
            case Roll2D_TB:
            case Roll2D_LR:
            case Roll2D_RL:
                // Roll2D pushes the new photo in; Whole3D also turns each face on the shared edge
                // so that the two fill the frame, as the sides of a turning cube.
                boolean cube = theme.name().startsWith("Whole3D");
                // Roll2D slides both photos: at t = 0.5 with w = 1280 and LR, the old one moves
                // +640 and the new one sits at -640. For Whole3D both pivots lie on the shared
                // edge at x = w * t, and the turn angles acos(1 - t) and acos(t) give flat widths
                // of w(1 - t) and wt, which add up to w before perspective.
                face(c, old, null, sx * w * t, sy * h * t, cube ? acos(1 - t) : 0, w * (1 - sx) / 2f, h * (1 - sy) / 2f, 0);
                face(c, next, null, sx * w * (t - 1), sy * h * (t - 1), cube ? acos(t) : 0, w * (1 + sx) / 2f, h * (1 + sy) / 2f, 0);
                break;
            case Roll_Turn_Up:
            case Roll_Turn_Down:
            case Roll_Turn_Right:
            case Roll_Turn_Left:
                face(c, next, null, 0, 0, 0, 0, 0, 0);
                // The old photo turns about its leading edge over the flat new one. For Right the
                // pivot is x = w; for Up (sy = -1) it is y = 0. At t = 0.5 the turn is 45 degrees,
                // and at t = 1 it is 90, so it is skipped.
                face(c, old, null, 0, 0, 90 * t, w * (1 + sx) / 2f, h * (1 + sy) / 2f, 0);
                break;
            case Separt_Up:
            case Separt_Down:
                face(c, next, null, 0, 0, 0, 0, 0, 0);
                face(c, old, left, 0, sy * h * t, 0, 0, 0, 0);
                // The right half moves by t squared and lags the left: with h = 720 and t = 0.5
                // the shifts are 180 and 360, and both reach h at t = 1.
                face(c, old, right, 0, sy * h * t * t, 0, 0, 0, 0);
                break;
            case Separt_Rotate:
                face(c, next, null, 0, 0, 0, 0, 0, 0);
                // With sx = sy = 0, face only rotates here. The halves swing outward about the
                // bottom corners, left counterclockwise and right clockwise, reaching 90 degrees
                // at t = 1.
                face(c, old, left, 0, 0, 0, 0, h, -90 * t);
                face(c, old, right, 0, 0, 0, w, h, 90 * t);
                break;
            case Separt:
                face(c, next, null, 0, 0, 0, 0, 0, 0);
                // Each half slides w / 2 * t, so at t = 1 both have left the frame.
                face(c, old, left, -w / 2f * t, 0, 0, 0, 0, 0);
                face(c, old, right, w / 2f * t, 0, 0, 0, 0, 0);
                break;
        }
    }

    /**
     * Degrees rather than radians: acos(1) = 0, acos(0.5) = 60, acos(0) = 90.
     */
    public static float acos(float x) {
        return (float) Math.toDegrees(Math.acos(x));
    }

    /**
     * Draws the bitmap (only its clip part when given) rotated by rz degrees about (px, py),
     * turned away from the viewer by deg degrees about the line through (px, py) across the
     * theme's direction, seen in perspective, then moved by (dx, dy). Turned by 90 degrees it is
     * edge-on and not drawn.
     */
    public void face(Canvas c, Bitmap b, Rect clip, float dx, float dy, float deg, float px, float py, float rz) {
        // At 90 degrees the face is edge-on. The Whole3D angles reach this at t = 0 for the new
        // photo and at t = 1 for the old one.
        if (deg >= 90) {
            return;
        }
        int w = b.getWidth(), h = b.getHeight();
        // The corners clockwise from the top left, mapped below to their projected places.
        float[] src = {0, 0, w, 0, w, h, 0, h};
        float[] dst = new float[8];
        double cos = Math.cos(Math.toRadians(deg)), sin = Math.sin(Math.toRadians(deg));
        // The viewer's distance: 2560 for a 1280-wide bitmap.
        float eye = 2f * Math.max(w, h);
        for (int i = 0; i < 8; i += 2) {
            // The signed distance of the corner from the pivot along the direction. With sx = sy =
            // 0 it is 0, so shift is 0 and scale is 1, and face reduces to a plain draw moved by
            // (dx, dy).
            float d = (src[i] - px) * sx + (src[i + 1] - py) * sy;
            // Foreshortening pulls the corner toward the pivot: d = 1280 at 60 degrees gives 640 -
            // 1280 = -640.
            float shift = (float) (d * cos - d);
            // Corners farther from the pivot recede on either side. With d = 1280 at 60 degrees
            // and eye = 2560, the scale is 2560 / (2560 + 1108.5), about 0.70.
            float scale = (float) (eye / (eye + Math.abs(d) * sin));
            dst[i] = w / 2f + (src[i] + sx * shift - w / 2f) * scale + dx;
            dst[i + 1] = h / 2f + (src[i + 1] + sy * shift - h / 2f) * scale + dy;
        }
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        // Pre-rotation applies in bitmap coordinates, before the perspective map.
        matrix.preRotate(rz, px, py);
        c.save();
        // The clip is set after concat, so it is in bitmap coordinates and moves with the bitmap;
        // save and restore keep both the matrix and the clip out of the next draw.
        c.concat(matrix);
        if (clip != null) {
            c.clipRect(clip);
        }
        c.drawBitmap(b, 0, 0, paint);
        c.restore();
    }
}

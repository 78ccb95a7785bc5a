/*
 * Prepares photos in three steps. readPictureDegree turns the EXIF orientation into degrees, and
 * rotateBitmap decodes the file downsampled by a power of two and rotates it by those degrees.
 * savePhotoToSDCard writes a bitmap as PNG. Caught failures are logged and end in 0 or null rather
 * than an exception.
 */
package com.hyphenate.homeland_education.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理: 旋转角度、缩放、保存.
 */
public class ImageTools {

    /**
     * Only the fully mounted state counts; mounted read-only and every other state give false.
     */
    public static boolean checkSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 读取照片的旋转角度 (0, 90, 180 or 270) from its EXIF data; 0 when it cannot be read.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flipped, transposed or unknown orientations fall to 0, so only pure rotations are
            // undone.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            T.log("readPictureDegree failed: " + e.toString());
            return 0;
        }
    }

    /**
     * Decodes the picture scaled down to about reqWidth x reqHeight and turns it upright by the
     * given degree. Null when the file cannot be decoded.
     */
    public static Bitmap rotateBitmap(String path, int degree, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels, so the
        // sample size is chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can hand back its input unchanged, so only a distinct original is recycled
        // and the returned bitmap stays usable.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Short side is compared with short side and long with long, so a landscape photo fits a
     * portrait request. Example: 4000x3000 against 1080x1920 gives width 3000 and height 4000.
     * Halving once leaves 1500 and 2000, both still large enough; halving again leaves 750, below
     * 1080, so the result is 2.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = Math.min(options.outWidth, options.outHeight);
        int height = Math.max(options.outWidth, options.outHeight);
        int reqW = Math.min(reqWidth, reqHeight);
        int reqH = Math.max(reqWidth, reqHeight);
        int inSampleSize = 1;
        // A zero or negative request means no downsampling.
        if (reqW <= 0 || reqH <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= reqW && height / (inSampleSize * 2) >= reqH) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 保存图片到 path/photoName.png; the file, or null when it cannot be written.
     */
    public static File savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The mkdirs result is not checked; a folder that cannot be made shows up as an
            // IOException when the stream opens, giving null.
            dir.mkdirs();
        }
        File photoFile = new File(path, photoName + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(photoFile);
            // PNG is lossless, so the quality value has no effect. A null bitmap or a failed
            // compress deletes the file and returns null.
            if (photoBitmap != null && photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                return photoFile;
            }
            photoFile.delete();
            return null;
        } catch (IOException e) {
            T.log("savePhotoToSDCard failed: " + e.toString());
            photoFile.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

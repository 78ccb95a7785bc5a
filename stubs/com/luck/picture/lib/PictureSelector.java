/* Replacement for the unserved PictureSelector library (com.luck.picture.lib, 2.x API): a small
 * replacement written from the app's calls. Picking goes through the system picker
 * (ACTION_GET_CONTENT) and previews through ACTION_VIEW, instead of the library's own gallery. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * openGallery returns a model, and its forResult call reaches start, which saves the model in the
 * static pending field before it launches the picker. obtainMultipleResult later reads that saved
 * model to turn the returned uris into LocalMedia. When cropping or compression is asked for,
 * decode and write turn the picked images into JPEG copies in the cache folder. The preview
 * methods all open the file through view.
 */
public final class PictureSelector {

    /** Longest side of a compressed copy, in pixels. */
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    /** Options of the last forResult call, read back by obtainMultipleResult. */
    private static PictureSelectionModel pending;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Starts a picking request for the given kind (PictureMimeType.ofImage() / ofVideo()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The library's preview theme; the system viewer used here has its own look. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Opens the item at {@code position} in the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        externalPicturePreview(position, medias);
    }

    /** Opens the item at {@code position} in the system viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = media.isCompressed() && !isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        if (isEmpty(path)) {
            path = media.getCompressPath();
        }
        String type = isEmpty(media.getPictureType()) ? "image/*" : media.getPictureType();
        view(path, type, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    /** Starts the system picker with the collected options; the result comes to onActivityResult. */
    void start(PictureSelectionModel model, int requestCode) {
        if (activity == null) {
            return;
        }
        String type;
        switch (model.mimeType) {
            case 2:
                type = "video/*";
                break;
            case 3:
                type = "audio/*";
                break;
            default:
                type = "image/*";
                break;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (model.selectionMode == PictureConfig.MULTIPLE && model.maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        model.appContext = activity.getApplicationContext();
        pending = model;
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the picker's result into media items. Items given to selectionMedia stay in front
     * (the system picker cannot show them as already chosen), new picks follow, up to
     * maxSelectNum; in single mode only the new pick is returned. When cropping or compressing was
     * asked for, images are center-cropped to the aspect ratio and/or re-encoded as JPEG into the
     * cache folder (cutPath / compressPath).
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the picked items back from the extras of the result intent. This stub
        // reads only the static model left by the last start call in the process, so a result
        // handled after a newer request, or after the process restarts, uses the wrong options or
        // none.
        PictureSelectionModel model = pending;
        List<LocalMedia> result = new ArrayList<>();
        boolean single = model != null && model.selectionMode != PictureConfig.MULTIPLE;
        if (model != null && !single && model.selected != null) {
            result.addAll(model.selected);
        }
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = model != null ? model.appContext : null;
        int max = model != null && model.maxSelectNum > 0 ? model.maxSelectNum : Integer.MAX_VALUE;
        if (single) {
            max = 1;
        }
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = toMedia(context, uri);
            if (contains(result, media.getPath())) {
                continue;
            }
            if (context != null && model != null
                    && PictureMimeType.pictureToVideo(media.getPictureType()) == 1) {
                if (model.enableCrop) {
                    // The library opens an interactive crop screen for each picked image. This
                    // stub crops at once, with no screen, to a centered rectangle of the requested
                    // ratio.
                    String cut = crop(context, uri, model.aspectRatioX, model.aspectRatioY);
                    // When the image cannot be decoded the original stands in for the cropped copy.
                    media.setCutPath(cut != null ? cut : media.getPath());
                }
                if (model.compress) {
                    Uri source = model.enableCrop && media.getCutPath() != null
                            && !media.getCutPath().equals(media.getPath())
                            ? Uri.fromFile(new File(media.getCutPath())) : uri;
                    String compressed = compress(context, source);
                    if (compressed != null) {
                        media.setCompressPath(compressed);
                        media.setCompressed(true);
                    }
                }
            }
            media.setPosition(result.size());
            result.add(media);
        }
        return result;
    }

    private static boolean contains(List<LocalMedia> list, String path) {
        for (LocalMedia m : list) {
            if (path != null && path.equals(m.getPath())) {
                return true;
            }
        }
        return false;
    }

    private static LocalMedia toMedia(Context context, Uri uri) {
        LocalMedia media = new LocalMedia();
        String type = null;
        String path = null;
        long duration = 0;
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            try {
                type = resolver.getType(uri);
            } catch (Exception ignored) {
                // an unknown provider has no type
            }
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                Cursor cursor = null;
                try {
                    cursor = resolver.query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        if (data >= 0) {
                            path = cursor.getString(data);
                        }
                        int dur = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
                        if (dur >= 0) {
                            duration = cursor.getLong(dur);
                        }
                    }
                } catch (Exception ignored) {
                    // the provider does not answer queries; the uri string is used as the path
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        if (isEmpty(path)) {
            path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        }
        if (isEmpty(type)) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(path);
            if (!isEmpty(ext)) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            }
        }
        if (isEmpty(type) && pending != null) {
            type = pending.mimeType == 2 ? "video/mp4" : pending.mimeType == 3 ? "audio/mpeg" : "image/jpeg";
        }
        media.setPath(path);
        media.setPictureType(type);
        media.setMimeType(PictureMimeType.pictureToVideo(type));
        media.setDuration(duration);
        return media;
    }

    private static Bitmap decode(Context context, Uri uri, int maxSide) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            while (maxSide > 0 && side / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Center crop to x:y (no crop when either is 0), written as JPEG into the cache folder. */
    private static String crop(Context context, Uri uri, int x, int y) {
        Bitmap bitmap = decode(context, uri, 0);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        if (x > 0 && y > 0) {
            if ((long) w * y > (long) h * x) {
                cw = (int) ((long) h * x / y);
            } else {
                ch = (int) ((long) w * y / x);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        return write(context, cropped, "crop_", 100);
    }

    /** Scales the image down to at most COMPRESS_MAX_SIDE and re-encodes it as JPEG. */
    private static String compress(Context context, Uri uri) {
        Bitmap bitmap = decode(context, uri, COMPRESS_MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > COMPRESS_MAX_SIDE) {
            float scale = (float) COMPRESS_MAX_SIDE / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return write(context, bitmap, "compress_", COMPRESS_QUALITY);
    }

    private static String write(Context context, Bitmap bitmap, String prefix, int quality) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, prefix + System.nanoTime() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                    // nothing more to do
                }
            }
        }
    }

    /** Opens a local path or URL with ACTION_VIEW, through its MediaStore uri when it has one. */
    private void view(String path, String type, Uri collection) {
        if (activity == null || isEmpty(path)) {
            return;
        }
        Uri uri;
        if (path.contains("://")) {
            uri = Uri.parse(path);
        } else {
            uri = mediaStoreUri(path, collection);
            if (uri == null) {
                uri = Uri.fromFile(new File(path));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (fragment != null) {
                fragment.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (RuntimeException e) {
            // no viewer installed, or a file:// uri refused by the platform
            Toast.makeText(activity, "无法打开该文件", Toast.LENGTH_SHORT).show();
        }
    }

    private Uri mediaStoreUri(String path, Uri collection) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        } catch (Exception ignored) {
            // no media provider
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

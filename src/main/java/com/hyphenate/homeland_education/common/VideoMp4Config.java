/*
 * Collects local MP4 videos into two lists: the guangGao list for clips of at least 10 seconds and
 * the video list for clips of at least 60 seconds. init scans the QQ receive folder on the calling
 * thread, then starts a background thread that queries MediaStore and appends to the same lists.
 * Both lists therefore keep growing after init returns; they are copy-on-write, so readers iterate
 * a snapshot while that thread appends. Callers use the singleton and call init before the getters
 * or addMp4. Each init replaces both lists with new ones.
 */
package com.hyphenate.homeland_education.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hyphenate.homeland_education.bean.VideoMp4;
import com.hyphenate.homeland_education.util.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoMp4Config {

    File qqfile;
    static VideoMp4Config instance;

    public static VideoMp4Config getInstance() {
        if (instance == null) {
            instance = new VideoMp4Config();
        }
        return instance;
    }

    /**
     * Resolved once, when the instance is created, from the external storage root.
     */
    String qqFilePath = Environment.getExternalStorageDirectory() + "/tencent/QQfile_recv";
    private List<VideoMp4> videoMp4List;
    private List<VideoMp4> guangGaoMp4List;

    public void addMp4(String path, String name, long duration){
        // Before init the list is null, so the call is dropped. An added entry goes only to the
        // video list, whatever its duration, and never to the guangGao list.
        if (videoMp4List != null) {
            VideoMp4 videoMp4 = new VideoMp4();
            videoMp4.setPath(path);
            videoMp4.setName(name);
            videoMp4.setDuration(duration);
            videoMp4List.add(videoMp4);
        }
    }

    public void init(Context context) {
        // Fresh lists on every call, so results from an earlier scan are discarded.
        videoMp4List = new CopyOnWriteArrayList<>();
        guangGaoMp4List=new CopyOnWriteArrayList<>();
        qqfile = new File(qqFilePath);
        if (qqfile.exists()) {
            File[] files = qqfile.listFiles();
            // An unreadable folder is treated as empty so the MediaStore scan below still runs.
            if (files == null) {
                files = new File[0];
            }
            for (File child : files) {
                String path = child.getAbsolutePath();
                String name = path.substring(path.lastIndexOf("/") + 1);
                // Only names ending in lowercase ".mp4" count, so a file named "a.MP4" is skipped.
                if (name.endsWith(".mp4")) {
                    VideoMp4 videoMp4 = new VideoMp4();
                    videoMp4.setPath(path);
                    videoMp4.setName(name);
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    try {
                        media.setDataSource(path);
                        // If the file reports no duration, parseLong(null) throws and the catch
                        // below skips the file.
                        long duration = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        videoMp4.setDuration(duration);
                        // Durations are in milliseconds. A 45,000 ms clip goes only to the
                        // guangGao list, a 90,000 ms clip goes to both lists, and a 5,000 ms clip
                        // goes to neither.
                        if (duration >= 10*1000) {
                            if (duration >= 60 * 1000) {
                                videoMp4List.add(videoMp4);
                            }
                            guangGaoMp4List.add(videoMp4);
                        }
                    }catch (Exception e){
                        T.log("video mp4 config qq文件夹:"+e.toString());
                    } finally {
                        try {
                            // Releasing in finally frees the retriever whether or not reading
                            // succeeded, and a failure to release is ignored.
                            media.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        String[] coloumns = new String[] {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE
        };
        // The thread captures the current lists, so it keeps filling these even if init runs again
        // meanwhile.
        final List<VideoMp4> videoList = videoMp4List;
        final List<VideoMp4> guangGaoList = guangGaoMp4List;
        // The query and metadata reads run off the calling thread, and no signal marks when they
        // finish.
        new Thread(){
            @Override
            public void run() {
                super.run();
                ContentResolver cr = context.getContentResolver();
                // The selection keeps rows whose path ends in ".mp4", and SQLite LIKE ignores
                // ASCII case here. Column indexes 0 to 3 below follow the coloumns order: id,
                // name, path and size.
                Cursor c = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, coloumns,
                        MediaStore.Video.Media.DATA + " like ?", new String[]{"%.mp4"}, null);
                if (c == null) {
                    return;
                }
                while (c.moveToNext()) {
                    // Rows with no size, or with a size of 500 MiB (524,288,000 bytes) or more,
                    // are skipped.
                    if (!TextUtils.isEmpty(c.getString(3))&&Long.valueOf(Long.parseLong(c.getString(3))) < 500*1024*1024) {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try{

                            media.setDataSource(c.getString(2));
                            long duration = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            if (duration >= 10 * 1000) {
                                VideoMp4 videoMp4 = new VideoMp4();
                                videoMp4.setId(c.getString(0));
                                String path = c.getString(2);
                                // A path containing both "tencent" and "QQfile_recv" is excluded,
                                // so the folder scan's files are not added twice. For example,
                                // ".../tencent/QQfile_recv/a.mp4" is skipped while
                                // ".../tencent/other/a.mp4" is kept.
                                if (!path.contains("tencent")||!path.contains("QQfile_recv")) {
                                    videoMp4.setPath(path);
                                    videoMp4.setSize(c.getString(3));
                                    videoMp4.setDuration(duration);
                                    videoMp4.setName(c.getString(1));
                                    guangGaoList.add(videoMp4);
                                }
                                if (duration >= 60 * 1000) {
                                    if (!path.contains("tencent")||!path.contains("QQfile_recv")) {
                                        // When the duration is at least 60 s, the same VideoMp4
                                        // object is added to both lists.
                                        videoList.add(videoMp4);
                                    }
                                }
                            }
                        }catch (Exception e){
                            T.log("video mp4 config:"+e.toString());
                        } finally {
                            try {
                                media.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                if (c != null) {
                    c.close();
                }
            }
        }.start();
    }

    public List<VideoMp4> getVideoMp4List() {
        return videoMp4List;
    }

    public List<VideoMp4> getGuangGaoMp4List() {
        return guangGaoMp4List;
    }
}

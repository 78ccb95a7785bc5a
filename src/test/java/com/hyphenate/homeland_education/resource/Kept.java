package com.hyphenate.homeland_education.resource;

import android.view.View;

import com.hyphenate.homeland_education.AppDriver;

import backend.Backend;
import backend.Store;

/** Resources a test's teacher already has on the server, and rows of the lists that show them. */
class Kept {

    /** A resource of the user as the upload screens leave it (type 1 video, 0 document; fileType 0 file, 1 article, 2 picture). */
    static Store.Rec resource(Store.Rec user, String name, int resourceType, String fileType, String videoUrl) {
        Store.Rec r = new Store.Rec();
        r.put("resourceName", name);
        r.put("resourceType", resourceType);
        r.put("fileType", fileType);
        r.put("fileName", name);
        r.put("videoUrl", videoUrl);
        r.put("t5", "");
        r.put("phoneImg", "");
        r.put("pcImg", "");
        r.put("price", 0);
        r.put("isShow", 0);
        r.put("isShelf", 0);
        r.put("lookNum", 0);
        r.put("resourceUsageCount", 0);
        r.put("createUser", user.n("userId"));
        r.put("createTime", "2024-03-01 10:00:00");
        synchronized (Backend.STORE) {
            return Backend.STORE.insert("resources", "resourceId", r);
        }
    }

    /** A file in the file store at that address, as an upload leaves it. */
    static void file(String url, byte[] data, String contentType) {
        Store.Rec f = new Store.Rec();
        f.put("key", backend.FileStore.keyOf(url));
        f.put("contentType", contentType);
        f.put("size", data.length);
        f.put("data", data);
        f.put("etag", "E" + data.length);
        synchronized (Backend.STORE) {
            Backend.STORE.insert("files", "fileId", f);
        }
    }

    /** What the file store gives for an address, fetched as the device fetches it (through the JVM's proxy settings). */
    static byte[] fetch(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The list row (a direct child of a list) that shows the given text on the current screen. */
    static View row(AppDriver app, String text) {
        return AppDriver.row(app.current.getWindow().getDecorView(), text);
    }

}

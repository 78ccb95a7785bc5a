/*
 * Replacement for the file store the app uploads to and shows files from (the object-storage buckets behind
 * manager/OssManager, which can't be had here). Its hosts reach the backend as an HTTP proxy (Backend.proxy;
 * the start and the tests point the JVM's http.proxyHost at the backend): a PUT of an object made with
 * temporary credentials this server issued (i/getOSSToken.action) is kept in the table "files"; a GET of its
 * key, on any of the file store's hosts (the upload hosts and the ones OssManager shows files from), gives it
 * back. Objects are found by their key alone, since OssManager shows some buckets' objects under another
 * bucket's host (voice, tiny courses).
 */
package backend;

import static backend.Backend.STORE;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class FileStore {

    static void register() {
        // the temporary credentials OssManager.getOssInfo asks for before uploading (bean.OssEntity)
        Backend.on("i/getOSSToken.action", c -> {
            Store.Rec t = new Store.Rec();
            t.put("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 20));
            t.put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            t.put("SecurityToken", UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", ""));
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            t.put("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
            t.put("status", "200");
            t.put("userId", c.user.s("userId"));
            STORE.insert("oss_tokens", "id", t);
            Map<String, Object> data = new LinkedHashMap<>(t);
            data.remove("id");
            data.remove("userId");
            return Backend.ok(data);
        });
        // the upload address of a kind of file (OssManager.getOssUrl reads the bucket from its host)
        Backend.on("m/getUploadBucket.action", c -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("address", "http://" + bucketOf(c.p("fileType")) + ".oss.example/");
            return Backend.ok(data);
        });
        Backend.proxy = FileStore::serve;
    }

    /** The bucket OssManager puts a kind of file in (its bucket fields). */
    private static String bucketOf(String fileType) {
        String t = fileType.toLowerCase();
        if (t.contains("video")) return t.contains("tiny") ? "example-privatevideo" : "example-publicvideo";
        if (t.contains("voice")) return "example-publicvideo";
        if (t.contains("resource")) return "example-private";
        return "example-public";
    }

    /** The object key of an absolute URL: its path without the leading slash, decoded. */
    public static String keyOf(String url) {
        String u = url.replaceFirst("^[a-z]+://[^/]*", "");
        int q = u.indexOf('?');
        if (q >= 0) u = u.substring(0, q);
        try {
            return URLDecoder.decode(u.replaceAll("^/+", "").replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The kept object a URL of the file store names, or null. */
    public static Store.Rec file(String url) {
        return STORE.find("files", "key", keyOf(url));
    }

    static Backend.Answer serve(Backend.Call c) {
        String key = keyOf(c.path);
        String host = c.path.replaceFirst("^[a-z]+://", "").replaceFirst("[/:?].*$", "");
        if ("PUT".equals(c.method)) {
            // the store accepts only a request signed with credentials it issued ("OSS <AccessKeyId>:<signature>")
            Store.Rec token = STORE.find("oss_tokens", "SecurityToken", c.headers.get("x-oss-security-token"));
            String auth = c.headers.get("authorization");
            if (token == null || auth == null || !auth.startsWith("OSS " + token.s("AccessKeyId") + ":")) {
                return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            }
            if (key.isEmpty()) return error(400, "InvalidObjectName", "The specified object is not valid.");
            Store.Rec f = STORE.find("files", "key", key);
            if (f == null) {
                f = new Store.Rec();
                f.put("key", key);
                STORE.insert("files", "fileId", f);
            }
            f.put("bucket", host.replaceFirst("\\..*$", ""));
            f.put("contentType", c.headers.containsKey("content-type") ? c.headers.get("content-type") : "application/octet-stream");
            f.put("size", c.body.length);
            f.put("data", c.body);
            f.put("userId", token.s("userId"));
            f.put("etag", md5(c.body));
            return Backend.raw(200, "application/xml", new byte[0])
                    .header("ETag", "\"" + f.s("etag") + "\"")
                    .header("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        }
        if ("GET".equals(c.method)) {
            Store.Rec f = STORE.find("files", "key", key);
            if (f == null) return error(404, "NoSuchKey", "The specified key does not exist.");
            return Backend.raw(200, f.s("contentType"), (byte[]) f.get("data"))
                    .header("ETag", "\"" + f.s("etag") + "\"");
        }
        return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    private static Backend.Answer error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + UUID.randomUUID().toString().replace("-", "").toUpperCase()
                + "</RequestId>\n  <HostId>file-store</HostId>\n</Error>\n";
        return Backend.raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

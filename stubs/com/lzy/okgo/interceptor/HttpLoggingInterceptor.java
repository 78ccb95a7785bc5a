/*
 * Replacement for the unserved OkGo 3 library (com.lzy.okgo): a small replacement written from the
 * app's calls. An okhttp3 interceptor that logs each request and answer through java.util.logging;
 * at Level.BODY it logs lines, headers and text bodies (binary bodies are only measured).
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * This stub's Level has only NONE and BODY, unlike OkGo 3, which also offers BASIC and HEADERS
     * for logging just the request and answer lines, or those lines with their headers.
     */
    public enum Level {
        /** nothing is logged */
        NONE,
        /** request and answer lines, headers and text bodies */
        BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logRequest(request);
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logResponse(response, tookMs);
        return response;
    }

    private void logRequest(Request request) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        RequestBody body = request.body();
        if (body != null) {
            if (body.contentType() != null) sb.append("\tContent-Type: ").append(body.contentType()).append('\n');
            if (body.contentLength() != -1) sb.append("\tContent-Length: ").append(body.contentLength()).append('\n');
        }
        appendHeaders(sb, request.headers());
        if (body != null) {
            if (isPlaintext(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                sb.append("\tbody:").append(buffer.readString(charset(body.contentType()))).append('\n');
            } else {
                sb.append("\tbody: maybe [binary body], omitted!").append('\n');
            }
        }
        sb.append("--> END ").append(request.method());
        log(sb.toString());
    }

    private void logResponse(Response response, long tookMs) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)").append('\n');
        appendHeaders(sb, response.headers());
        ResponseBody body = response.body();
        if (body != null) {
            if (isPlaintext(body.contentType())) {
                // peekBody leaves the body for the caller to read.
                ResponseBody copy = response.peekBody(Long.MAX_VALUE);
                sb.append("\tbody:").append(new String(copy.bytes(), charset(body.contentType()))).append('\n');
            } else {
                sb.append("\tbody: maybe [binary body], omitted!").append('\n');
            }
        }
        sb.append("<-- END HTTP");
        log(sb.toString());
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            sb.append('\t').append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
        }
    }

    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if ("text".equals(mediaType.type())) return true;
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("x-www-form-urlencoded") || subtype.contains("json")
                || subtype.contains("xml") || subtype.contains("html");
    }

    private static Charset charset(MediaType mediaType) {
        Charset charset = mediaType == null ? null : mediaType.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}

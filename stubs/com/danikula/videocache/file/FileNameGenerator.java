/* Replacement for the unserved AndroidVideoCache library: a small replacement written from the
 * app's calls. Names the cache file of a media URL. */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}

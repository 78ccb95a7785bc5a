/*
 * Cuts the URL at its last '?', so "v.mp4?t=1" and "v.mp4?t=2" share one cache name; URLs without
 * '?' stay unchanged.
 */
package com.hyphenate.homeland_education.config;

import com.danikula.videocache.file.FileNameGenerator;

/**以去掉查询参数后的url作为缓存文件名*/

public class MyFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        int index = url.lastIndexOf("?");
        if (index== -1) {
            return url;
        }
        return url.substring(0, index);
    }
}

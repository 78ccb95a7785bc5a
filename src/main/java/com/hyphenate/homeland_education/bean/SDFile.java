/*
 * Carries a keyword and a video file string; it has setters but no getters, so within this class
 * the values are only written.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class SDFile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String keyword;
    private String videoFile;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }
}

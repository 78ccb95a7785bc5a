/*
 * Serializable holder of two int ids and two Strings, with setters grouped before getters; each
 * accessor stores or returns its field directly, so an instance can be passed whole through Java
 * serialization.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class VdList implements Serializable {

    private int detailId;
    private int resourceId;
    private String keyword;
    private String videoFile;

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getVideoFile() {
        return videoFile;
    }
}

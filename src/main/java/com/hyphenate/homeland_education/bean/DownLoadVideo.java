/*
 * Records one video's download bookkeeping: detail and resource ids, a keyword, a video file
 * string and a downloaded flag that starts false.
 */
package com.hyphenate.homeland_education.bean;

public class DownLoadVideo {

    private int detailId;
    private int resourceId;
    private String keyword;
    private String videoFile;
    private boolean isDownLoaded;

    /**
     * The boolean accessors follow the JavaBean pattern, so bean introspection sees the property
     * as downLoaded while the field itself is named isDownLoaded.
     */
    public boolean isDownLoaded() {
        return isDownLoaded;
    }

    public void setDownLoaded(boolean downLoaded) {
        isDownLoaded = downLoaded;
    }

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

/*
 * Describes one video file: name, path, a duration held as a long, and an id and a size kept as
 * strings. The id and size have setters but no getters, so in this class they are written only.
 */
package com.hyphenate.homeland_education.bean;

public class VideoMp4 {

    private long duration;
    private String name;
    private String path;
    /**
     * A String here, so it can hold ids that are not numbers; compare with equals.
     */
    private String id;
    private String size;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSize(String size) {
        this.size = size;
    }
}

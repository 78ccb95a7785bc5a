package com.hyphenate.homeland_education.bean;

/**
 * A document file found on the device or received from a chat app. Lists of them sort newest
 * first (by createTime, the file's last-modified time).
 */
public class DocBean implements Comparable<DocBean> {

    private long createTime;
    private String name;
    private String path;
    private String size;
    private String source;
    private String id;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int compareTo(DocBean other) {
        if (createTime == other.createTime) {
            return 0;
        }
        return createTime > other.createTime ? -1 : 1;
    }
}

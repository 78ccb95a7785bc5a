/* Stand-in for the EaseUI kit (the app's customised copy): a resource being shared into a chat (passed in a Bundle). */
package com.hyphenate.easeui.bean;

import java.io.Serializable;

public class ShareResource implements Serializable {
    private int resourceId;
    private int resourceType;
    private String resourceName;
    private double amount;
    private String freeKey;
    private String shareType;
    private String titleUrl;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getFreeKey() {
        return freeKey;
    }

    public void setFreeKey(String freeKey) {
        this.freeKey = freeKey;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }
}

/*
 * Holds a photo's integer id and its URL string, read through getters only; nothing in the class
 * assigns either field.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class PhotoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int photoId;
    private String photoUrl;

    public int getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}

/*
 * Holds id, time, title and type as text.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the class shape, so changing members
 * makes older serialized copies unreadable.
 */
public class CatalogPush implements Serializable {

    private String id;
    private String time;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}

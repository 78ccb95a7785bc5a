/*
 * Holds an id and text plus selected, the only field code can change; it starts false and travels
 * with the object when serialized.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class MuLuShu implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String text;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

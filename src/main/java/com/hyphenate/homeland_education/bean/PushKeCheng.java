/*
 * A tree node with an integer id, display text and a list of child nodes of the same type, so a
 * whole hierarchy nests in one object.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;
import java.util.List;

public class PushKeCheng implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * getChildren returns this same list reference, so changes made through it change this node.
     */
    private List<PushKeCheng> children;
    private int id;
    private String text;

    public List<PushKeCheng> getChildren() {
        return children;
    }

    public void setChildren(List<PushKeCheng> children) {
        this.children = children;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

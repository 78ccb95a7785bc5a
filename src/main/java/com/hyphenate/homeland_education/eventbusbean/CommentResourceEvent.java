/*
 * Event carrying an int type, fixed at construction and read by getType.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class CommentResourceEvent {

    private int type;

    public CommentResourceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

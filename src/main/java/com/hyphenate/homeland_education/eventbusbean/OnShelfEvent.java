/*
 * Event carrying an int isShelf, fixed at construction and returned by getIsShelf.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class OnShelfEvent {

    private int isShelf;

    public OnShelfEvent(int isShelf) {
        this.isShelf = isShelf;
    }

    public int getIsShelf() {
        return isShelf;
    }
}

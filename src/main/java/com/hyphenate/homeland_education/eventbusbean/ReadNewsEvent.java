/*
 * Event carrying the int clickPosition, fixed at construction and returned by getClickPosition.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ReadNewsEvent {

    private int clickPosition;

    public ReadNewsEvent(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getClickPosition() {
        return clickPosition;
    }
}

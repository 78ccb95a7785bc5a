/*
 * Event carrying an int count, fixed at construction and returned by getCount.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class UpDateUnReadLabelEvent {

    private int count;

    public UpDateUnReadLabelEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

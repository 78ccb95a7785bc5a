/*
 * Event holding two int positions, fatherPosition and childPosition, passed to the constructor in
 * that order.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class DeleteAskEvent {

    private int fatherPosition;
    private int childPosition;

    public DeleteAskEvent(int fatherPosition, int childPosition) {
        this.fatherPosition = fatherPosition;
        this.childPosition = childPosition;
    }
}

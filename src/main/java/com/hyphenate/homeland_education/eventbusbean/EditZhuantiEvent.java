/*
 * Event carrying an int resouceType, set at construction and returned by getResouceType.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class EditZhuantiEvent {

    private int resouceType;

    public EditZhuantiEvent(int resouceType) {
        this.resouceType = resouceType;
    }

    public int getResouceType() {
        return resouceType;
    }
}

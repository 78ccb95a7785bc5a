/*
 * Event carrying a start status, a click position and an enterDate string. The constructor takes
 * startStatus first, then clickPosition, then enterDate, which is not the order the fields are
 * declared in.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class JieKeEvent {

    private int clickPosition;
    private String enterDate;
    private int startStatus;

    public JieKeEvent(int startStatus, int clickPosition, String enterDate) {
        this.startStatus = startStatus;
        this.clickPosition = clickPosition;
        this.enterDate = enterDate;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public String getEnterDate() {
        return enterDate;
    }

    public int getStartStatus() {
        return startStatus;
    }
}

/*
 * Event carrying three strings, t1, t2 and t3. They are fixed by the constructor in that order and
 * read back through the matching getters.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class ChangeZoneEvent {

    private String t1;
    private String t2;
    private String t3;

    public ChangeZoneEvent(String t1, String t2, String t3) {
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }
}

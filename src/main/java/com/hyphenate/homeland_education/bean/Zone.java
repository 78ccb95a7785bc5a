/*
 * A Serializable holder of a zoneId and the three strings t1, t2 and t3, read through getters; the
 * fixed version id keeps older serialized forms readable.
 */
package com.hyphenate.homeland_education.bean;

import java.io.Serializable;

public class Zone implements Serializable {

    private static final long serialVersionUID = 1L;

    private String t1;
    private String t2;
    private String t3;
    private int zoneId;

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public int getZoneId() {
        return zoneId;
    }
}

/*
 * Holds className and orgName strings, which have getters but no setters. It also holds a checked
 * flag that starts false, is changed by setChecked and is reported by isChecked.
 */
package com.hyphenate.homeland_education.eventbusbean;

public class MyGradeOrgList {

    private String className;
    private String orgName;
    private boolean checked;

    public String getClassName() {
        return className;
    }

    public String getOrgName() {
        return orgName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

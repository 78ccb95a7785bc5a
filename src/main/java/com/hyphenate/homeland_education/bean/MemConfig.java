/*
 * Holds one configuration record for a user: ids, a config type, numeric education and item codes,
 * and their text labels, all through plain get/set pairs without checks.
 */
package com.hyphenate.homeland_education.bean;

public class MemConfig {
    private int configId;
    private int userId;
    /**
     * configType is a bare int whose values are not defined here, and the setter accepts any int.
     */
    private int configType;
    /**
     * education and itemCode are numeric codes, while educationText and itemCodeText hold their
     * display text. Nothing here keeps a code and its text in step, so a caller changing one
     * should set the other too.
     */
    private int education;
    private int itemCode;
    private String educationText;
    private String itemCodeText;

    public String getEducationText() {
        return educationText;
    }

    public void setEducationText(String educationText) {
        this.educationText = educationText;
    }

    public String getItemCodeText() {
        return itemCodeText;
    }

    public void setItemCodeText(String itemCodeText) {
        this.itemCodeText = itemCodeText;
    }

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getItemCode() {
        return itemCode;
    }

    public void setItemCode(int itemCode) {
        this.itemCode = itemCode;
    }
}

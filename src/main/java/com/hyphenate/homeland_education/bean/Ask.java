/*
 * Holds one asked question as read from the server: its title, content and id, who asked it and
 * when, plus text labels for the related knowledge point, teaching material and resource. No
 * setter or constructor exists, so only reflection, such as a JSON mapper matching field names,
 * fills these fields.
 */
package com.hyphenate.homeland_education.bean;

public class Ask {

    private String createTime;
    private String createUserText;
    private String headImg;
    private String knowPointIdText;
    private String problemContent;
    private int problemId;
    private String problemTitle;
    private String resourceName;
    private String teachMaterIdText;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserText() {
        return createUserText;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getKnowPointIdText() {
        return knowPointIdText;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public int getProblemId() {
        return problemId;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getTeachMaterIdText() {
        return teachMaterIdText;
    }
}

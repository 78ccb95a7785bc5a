/*
 * Holds the detail of one resource: its resourceId and resProIdeId, name, image, creation time,
 * texts for grade, item code and education, and the look, comment and collection counts. Unlike
 * ZhuanTi it is not Serializable and carries only the text forms of grade and item code.
 */
package com.hyphenate.homeland_education.bean;

public class ZhuantiDetail {

    private int collectionNum;
    private int commentNum;
    private String createTime;
    private String educationText;
    private String gradeText;
    private String itemCodeText;
    private int lookNum;
    private String pcImg;
    private int resProIdeId;
    private int resourceId;
    private String resourceName;

    public int getCollectionNum() {
        return collectionNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEducationText() {
        return educationText;
    }

    public String getGradeText() {
        return gradeText;
    }

    public String getItemCodeText() {
        return itemCodeText;
    }

    public int getLookNum() {
        return lookNum;
    }

    public String getPcImg() {
        return pcImg;
    }

    public int getResProIdeId() {
        return resProIdeId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }
}

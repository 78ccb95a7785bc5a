/*
 * Holds one resource record as a plain mutable data object: its private fields are read and
 * written through getters and setters that return or store the value unchanged, with no validation
 * and no defaults beyond Java's zero, null and false. hasSubjectId is the only method with logic;
 * it tests whether a topic id appears as a whole number inside the subjectIdArray text. The class
 * and its nested TeacherList are both Serializable, so a bean and its teacher list can go through
 * Java serialization, while the transient mBounds is left out. A local File, a check flag and
 * screen bounds sit beside the record's ids, counts and URLs, and all are handled the same way.
 */
package com.hyphenate.homeland_education.bean;

import android.graphics.Rect;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Serializable is only a marker here and there is no custom writeObject or readObject, so default
 * Java serialization writes every non-transient field; writing succeeds only if the runtime value
 * of each object-typed field is serializable or null.
 */
public class  ResourceBean implements Serializable {
    private int resourceId;
    private String resourceName;
    /**
     * resourceType and resourceTypeCode are two separate ints, and setting one never changes the
     * other.
     */
    private int resourceType;
    private int knowPointId;
    private int knowParentId;
    private String knowParentName;
    private String knowPointName;
    private int teachMaterId;
    private String teachMaterName;
    private String itemCodeText;
    private String bookVText;
    private String educationText;
    /**
     * Typed as Object, so any value set is stored and returned as is; callers must cast it, and
     * nothing checks its type here.
     */
    private Object speaker;
    private int isShelf;
    private String onShelfDate;
    private String offShelfDate;
    private int isShow;
    private int isSell;
    private String phoneImg;
    private String pcImg;
    private String pcTem;
    private String phoneTem;
    /**
     * Also an Object, so the same rule applies: callers cast the value, and serialization needs it
     * to be serializable or null.
     */
    private Object videoTime;
    private int state;
    /**
     * price and amount are doubles, so a value like 0.1 is a binary approximation, and sums or
     * equality checks on prices carry that rounding.
     */
    private double price;
    private double amount;
    private String preview;
    private int lookNum;
    private int commentNum;
    /**
     * Unlike lookNum, commentNum and collectionNum, this count and shareNum are Strings, so
     * numeric use needs parsing first, and a null or non-numeric value must be handled by the
     * caller.
     */
    private String downloadNum;
    private String shareNum;
    private int collectionNum;
    private int goodNum;
    private String allowComment;
    private String fileUrl;
    private String fileType;
    private String url;
    private String createUserText;
    /**
     * Read by hasSubjectId, which treats any run of non-digit characters as a separator, so "3,12"
     * and "3 12" list the same ids.
     */
    private String subjectIdArray;
    private String t6;
    private String t2Img;
    /**
     * itemCode, education and bookV are ints kept apart from itemCodeText, educationText and
     * bookVText; setting a code never updates its matching text. The same holds for t1/t1Text,
     * t2/t2Text and knowPointId/knowPointName.
     */
    private int itemCode;
    private int education;
    private int bookV;
    private int buyFlog;
    private String videoUrl;
    private String posCode;
    private String t5;
    private int resourceUsageCount;
    private String fileName;
    private String createTime;
    private int createUser;
    private String t1;
    private String t1Text;
    private String t2;
    private String createUserImg;
    private String t2Text;
    private String t4;
    private int t7;
    private int videoNum;
    private int fileNum;
    private int homeWorkNum;
    private int problemNum;
    private int t8;
    private int free;
    private int likes;
    private int collect;
    private int orgId;
    private String freeReason;
    private int catalogueId;
    private String fullName;
    private String headImg;
    private String pushIds;
    /**
     * Elements are the nested TeacherList type, which is Serializable, so the entries survive Java
     * serialization of this bean as long as the List implementation itself is serializable.
     */
    private List<TeacherList> teacherList;
    private List<VdList> vdList;
    /**
     * Its accessors are isCheck() and setCheck(), so tools that derive property names from
     * accessors see this property as "check". The same holds for isSection ("section") and
     * isExistInSDCard ("existInSDCard").
     */
    private boolean isCheck;
    private String tagIds;
    private String shareDT;
    /**
     * A File holds only a path, so a stored or deserialized copy keeps that path without checking
     * the file exists. isExistInSDCard is a separate flag that nothing here keeps in step with it.
     */
    private File sdCardFile;
    private boolean isExistInSDCard;
    private int buttonType;
    private int reprint;

    private int courseId;
    /**
     * groupsId is a long while courseId and catalogueId are ints, so group ids wider than int
     * range fit here.
     */
    private long groupsId;

    private int isLiving;

    /**
     * transient, so default Java serialization skips it, and a deserialized copy starts with null
     * bounds whatever was set before.
     */
    private transient Rect mBounds;

    /**
     * The six lastCatalogue fields are independent values; nothing ties lastCatalogueId to
     * catalogueId or checks that the start date comes before the invalid date.
     */
    private String lastCatalogueTitle;
    private String lastCatalogueStartDate;
    private String lastCatalogueInvalidDate;
    private int lastCatalogueStartStatus;
    private int lastCatalogueId;
    private int lastCatalogueTeacherId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getGroupsId() {
        return groupsId;
    }

    public void setGroupsId(long groupsId) {
        this.groupsId = groupsId;
    }

    public int getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(int catalogueId) {
        this.catalogueId = catalogueId;
    }

    public int getIsLiving() {
        return isLiving;
    }

    public void setIsLiving(int isLiving) {
        this.isLiving = isLiving;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isExistInSDCard() {
        return isExistInSDCard;
    }

    public void setExistInSDCard(boolean existInSDCard) {
        isExistInSDCard = existInSDCard;
    }

    public File getSdCardFile() {
        return sdCardFile;
    }

    public void setSdCardFile(File sdCardFile) {
        this.sdCardFile = sdCardFile;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean; it
     * is null until setTeacherList is called.
     */
    public List<TeacherList> getTeacherList() {
        return teacherList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through getTeacherList.
     */
    public void setTeacherList(List<TeacherList> teacherList) {
        this.teacherList = teacherList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getT2Img() {
        return t2Img;
    }

    public void setT2Img(String t2Img) {
        this.t2Img = t2Img;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getT6() {
        return t6;
    }

    public void setT6(String t6) {
        this.t6 = t6;
    }

    public String getSubjectIdArray() {
        return subjectIdArray;
    }

    public void setSubjectIdArray(String subjectIdArray) {
        this.subjectIdArray = subjectIdArray;
    }

    /**
     * true when subjectIdArray (the ids of the topics holding this resource, joined by commas)
     * lists this topic id as a whole id, so topic 1 is not found inside 12.
     */
    public boolean hasSubjectId(int subjectId) {
        // Splitting on \\D+ breaks the text at every run of non-digits. For subjectIdArray "3,12,
        // 7" the pieces are "3", "12" and "7", so an id of 12 gives true and 1 gives false. A
        // leading separator, as in ",3", leaves an empty first piece, which never equals
        // String.valueOf of an int. A negative id keeps its minus sign in String.valueOf while the
        // split strips it, so it never matches. Ids written as "012" do not match 12. Empty text
        // gives false, and a null subjectIdArray makes split throw NullPointerException.
        return Arrays.asList(subjectIdArray.split("\\D+")).contains(String.valueOf(subjectId));
    }

    private boolean isSection;


    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public int getReprint() {
        return reprint;
    }

    public void setReprint(int reprint) {
        this.reprint = reprint;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getCreateUserImg() {
        return createUserImg;
    }

    public void setCreateUserImg(String createUserImg) {
        this.createUserImg = createUserImg;
    }

    /**
     * Reads resourceTypeCode, which is declared further down the class; Java allows a field to be
     * used before its declaration inside a class.
     */
    public int getResourceTypeCode() {
        return resourceTypeCode;
    }

    public void setResourceTypeCode(int resourceTypeCode) {
        this.resourceTypeCode = resourceTypeCode;
    }

    public int getResourceUsageCount() {
        return resourceUsageCount;
    }

    public void setResourceUsageCount(int resourceUsageCount) {
        this.resourceUsageCount = resourceUsageCount;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLastCatalogueTeacherId() {
        return lastCatalogueTeacherId;
    }

    public void setLastCatalogueTeacherId(int lastCatalogueTeacherId) {
        this.lastCatalogueTeacherId = lastCatalogueTeacherId;
    }

    public int getLastCatalogueStartStatus() {
        return lastCatalogueStartStatus;
    }

    public void setLastCatalogueStartStatus(int lastCatalogueStartStatus) {
        this.lastCatalogueStartStatus = lastCatalogueStartStatus;
    }

    public int getLastCatalogueId() {
        return lastCatalogueId;
    }

    public void setLastCatalogueId(int lastCatalogueId) {
        this.lastCatalogueId = lastCatalogueId;
    }

    public String getLastCatalogueTitle() {
        return lastCatalogueTitle;
    }

    public void setLastCatalogueTitle(String lastCatalogueTitle) {
        this.lastCatalogueTitle = lastCatalogueTitle;
    }

    public String getLastCatalogueStartDate() {
        return lastCatalogueStartDate;
    }

    public void setLastCatalogueStartDate(String lastCatalogueStartDate) {
        this.lastCatalogueStartDate = lastCatalogueStartDate;
    }

    public String getLastCatalogueInvalidDate() {
        return lastCatalogueInvalidDate;
    }

    public void setLastCatalogueInvalidDate(String lastCatalogueInvalidDate) {
        this.lastCatalogueInvalidDate = lastCatalogueInvalidDate;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getFileNum() {
        return fileNum;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public int getHomeWorkNum() {
        return homeWorkNum;
    }

    public void setHomeWorkNum(int homeWorkNum) {
        this.homeWorkNum = homeWorkNum;
    }

    public int getProblemNum() {
        return problemNum;
    }

    public void setProblemNum(int problemNum) {
        this.problemNum = problemNum;
    }

    public int getT8() {
        return t8;
    }

    public void setT8(int t8) {
        this.t8 = t8;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    /**
     * Has its own getter and setter and starts at 0 until set.
     */
    private int resourceTypeCode;

    public void setPcTem(String pcTem) {
        this.pcTem = pcTem;
    }

    public void setPhoneTem(String phoneTem) {
        this.phoneTem = phoneTem;
    }

    public String getPcTem() {
        return pcTem;
    }

    public String getPhoneTem() {
        return phoneTem;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getFreeReason() {
        return freeReason;
    }

    public void setFreeReason(String freeReason) {
        this.freeReason = freeReason;
    }

    public int getT7() {
        return t7;
    }

    public void setT7(int t7) {
        this.t7 = t7;
    }

    public String getShareDT() {
        return shareDT;
    }

    public void setShareDT(String shareDT) {
        this.shareDT = shareDT;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getT1Text() {
        return t1Text;
    }

    public void setT1Text(String t1Text) {
        this.t1Text = t1Text;
    }

    public String getT2Text() {
        return t2Text;
    }

    public void setT2Text(String t2Text) {
        this.t2Text = t2Text;
    }

    public String getKnowParentName() {
        return knowParentName;
    }

    public void setKnowParentName(String knowParentName) {
        this.knowParentName = knowParentName;
    }

    public String getPushIds() {
        return pushIds;
    }

    public void setPushIds(String pushIds) {
        this.pushIds = pushIds;
    }

    /**
     * Returns the stored list reference, not a copy, and is null until setVdList is called.
     */
    public List<VdList> getVdList() {
        return vdList;
    }

    public void setVdList(List<VdList> vdList) {
        this.vdList = vdList;
    }

    public int getKnowParentId() {
        return knowParentId;
    }

    public void setKnowParentId(int knowParentId) {
        this.knowParentId = knowParentId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateUserText() {
        return createUserText;
    }

    public void setCreateUserText(String createUserText) {
        this.createUserText = createUserText;
    }

    public int getItemCode() {
        return itemCode;
    }

    public void setItemCode(int itemCode) {
        this.itemCode = itemCode;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getBookV() {
        return bookV;
    }

    public void setBookV(int bookV) {
        this.bookV = bookV;
    }

    public String getT5() {
        return t5;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }

    public int getBuyFlog() {
        return buyFlog;
    }

    public void setBuyFlog(int buyFlog) {
        this.buyFlog = buyFlog;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPosCode() {
        return posCode;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    private String opt;

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setKnowPointId(int knowPointId) {
        this.knowPointId = knowPointId;
    }

    public void setKnowPointName(String knowPointName) {
        this.knowPointName = knowPointName;
    }

    public void setTeachMaterId(int teachMaterId) {
        this.teachMaterId = teachMaterId;
    }

    public void setTeachMaterName(String teachMaterName) {
        this.teachMaterName = teachMaterName;
    }

    public void setItemCodeText(String itemCodeText) {
        this.itemCodeText = itemCodeText;
    }

    public void setBookVText(String bookVText) {
        this.bookVText = bookVText;
    }

    public void setEducationText(String educationText) {
        this.educationText = educationText;
    }

    public void setSpeaker(Object speaker) {
        this.speaker = speaker;
    }

    public void setIsShelf(int isShelf) {
        this.isShelf = isShelf;
    }

    public void setOnShelfDate(String onShelfDate) {
        this.onShelfDate = onShelfDate;
    }

    public void setOffShelfDate(String offShelfDate) {
        this.offShelfDate = offShelfDate;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIsSell(int isSell) {
        this.isSell = isSell;
    }

    public void setPhoneImg(String phoneImg) {
        this.phoneImg = phoneImg;
    }

    public void setPcImg(String pcImg) {
        this.pcImg = pcImg;
    }

    public void setVideoTime(Object videoTime) {
        this.videoTime = videoTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setDownloadNum(String downloadNum) {
        this.downloadNum = downloadNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setAllowComment(String allowComment) {
        this.allowComment = allowComment;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getKnowPointId() {
        return knowPointId;
    }

    public String getKnowPointName() {
        return knowPointName;
    }

    public int getTeachMaterId() {
        return teachMaterId;
    }

    public String getTeachMaterName() {
        return teachMaterName;
    }

    public String getItemCodeText() {
        return itemCodeText;
    }

    public String getBookVText() {
        return bookVText;
    }

    public String getEducationText() {
        return educationText;
    }

    public Object getSpeaker() {
        return speaker;
    }

    public int getIsShelf() {
        return isShelf;
    }

    public String getOnShelfDate() {
        return onShelfDate;
    }

    public String getOffShelfDate() {
        return offShelfDate;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getIsSell() {
        return isSell;
    }

    public String getPhoneImg() {
        return phoneImg;
    }

    public String getPcImg() {
        return pcImg;
    }

    public Object getVideoTime() {
        return videoTime;
    }

    public int getState() {
        return state;
    }

    public String getPreview() {
        return preview;
    }

    public int getLookNum() {
        return lookNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    /**
     * Returns null until setmBounds is called, and again on any deserialized copy because the
     * field is transient, so callers must check for null before using the Rect.
     */
    public Rect getmBounds() {
        return mBounds;
    }

    /**
     * Stores the Rect reference itself; Rect is mutable, so later changes the caller makes to it
     * show through getmBounds.
     */
    public void setmBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public String getAllowComment() {
        return allowComment;
    }

    /**
     * Serializable, so instances can sit in ResourceBean.teacherList during Java serialization;
     * its fields are Strings and an int, and all of them serialize by default.
     */
    public static class TeacherList implements Serializable {
        private String fullName;
        private int userId;
        /**
         * Here itemCode is a String, while ResourceBean.itemCode is an int, so a value moved
         * between the two needs converting.
         */
        private String itemCode;
        private String headImg;

        private String itemCodeText;

        public String getItemCodeText() {
            return itemCodeText;
        }

        public void setItemCodeText(String itemCodeText) {
            this.itemCodeText = itemCodeText;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}

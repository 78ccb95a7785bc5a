/*
 * Item model that also serves as an IThumbViewInfo: getUrl, getBounds, getResourceId and
 * getVideoUrl implement that interface, while the other getter and setter pairs carry plain
 * listing values. Because describeContents and writeToParcel are marked as overrides, the
 * interface includes the Parcelable methods, and a Parcel carries only four fields: t5, mBounds,
 * resourceName and resourceId. An instance rebuilt through CREATOR therefore has every other field
 * back at null, 0 or false.
 */
package com.hyphenate.homeland_education.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

public class WenDangPictureLv3 implements IThumbViewInfo {

    private String category;
    /**
     * Kept as text, not a number, so arithmetic or sorting by price needs parsing first.
     */
    private String price;
    private String preview;
    private String starNo;
    private String reprint;
    private String createTime;
    private int shareNum;
    private int isSell;
    private int lookNum;
    private int downloadNum;
    private String onShelfDate;

    private int resourceType;
    private int isShow;
    private int resourceUsageCount;
    private String resourceName;
    private String updateTime;
    /**
     * Shared by getUrl/setUrl and getT5/setT5, so either setter overwrites what the other stored.
     */
    private String t5;//url
    private int collectionNum;
    private String t2;
    private int state;
    private String pushIds;
    private String videoTime;
    /**
     * Wildcard list, so elements read from it are typed only as Object; it is not written to the
     * Parcel.
     */
    private List<?>img;

    /**
     * Selection flag with accessors isChecked and setChecked; it is not parceled, so a copy
     * rebuilt from a Parcel starts unchecked.
     */
    private boolean isChecked;
    /**
     * isShelf and isShelfText are independent; setting the int does not update the text, or the
     * reverse.
     */
    private int isShelf;
    private String isShelfText;
    private String posCode;
    private int goodNum;
    private int shopId;
    private int resourceId;
    private int commentNum;
    private int createUser;
    private int updateUser;




    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Satisfies IThumbViewInfo and is one of the four values written to the Parcel, so it survives
     * a round trip.
     */
    @Override
    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getIsShelfText() {
        return isShelfText;
    }

    public void setIsShelfText(String isShelfText) {
        this.isShelfText = isShelfText;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getStarNo() {
        return starNo;
    }

    public void setStarNo(String starNo) {
        this.starNo = starNo;
    }

    public String getReprint() {
        return reprint;
    }

    public void setReprint(String reprint) {
        this.reprint = reprint;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getIsSell() {
        return isSell;
    }

    public void setIsSell(int isSell) {
        this.isSell = isSell;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getOnShelfDate() {
        return onShelfDate;
    }

    public void setOnShelfDate(String onShelfDate) {
        this.onShelfDate = onShelfDate;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getResourceUsageCount() {
        return resourceUsageCount;
    }

    public void setResourceUsageCount(int resourceUsageCount) {
        this.resourceUsageCount = resourceUsageCount;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsShelf() {
        return isShelf;
    }

    public void setIsShelf(int isShelf) {
        this.isShelf = isShelf;
    }

    public String getPosCode() {
        return posCode;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    /**
     * Returns t5, the first value written to the Parcel.
     */
    @Override
    public String getUrl() {
        return t5;
    }

    public void setUrl(String url) {
        this.t5 = url;
    }

    /**
     * Null until setBounds runs; a null Rect is written and read back as null by writeParcelable
     * and readParcelable.
     */
    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        this.mBounds = bounds;
    }


    /**
     * Declared after the methods that use it, which Java allows; it is the second value written to
     * the Parcel.
     */
    private Rect mBounds;


    /**
     * Always null for this type, whatever t5 or videoTime hold.
     */
    @Nullable
    @Override
    public String getVideoUrl() {
        return null;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getT5() {
        return t5;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPushIds() {
        return pushIds;
    }

    public void setPushIds(String pushIds) {
        this.pushIds = pushIds;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public List<?> getImg() {
        return img;
    }

    public void setImg(List<?> img) {
        this.img = img;
    }

    /**
     * 0 means the parceled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes string, Parcelable, string, int in this order, and the Parcel constructor reads them
     * back in exactly the same order; adding or moving a field in one place without the other
     * makes every later read pick up the wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.t5);
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.resourceName);
        dest.writeInt(this.resourceId);
    }

    /**
     * Leaves every field at null, 0 or false for the setters to fill.
     */
    public WenDangPictureLv3() {
    }

    /**
     * Reads back in writeToParcel's order; the Rect class loader lets readParcelable recreate the
     * Rect.
     */
    protected WenDangPictureLv3(Parcel in) {
        this.t5 = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.resourceName=in.readString();
        this.resourceId=in.readInt();
    }

    /**
     * Parcelable looks up this public static CREATOR field to rebuild instances; createFromParcel
     * passes the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<WenDangPictureLv3> CREATOR = new Parcelable.Creator<WenDangPictureLv3>() {
        @Override
        public WenDangPictureLv3 createFromParcel(Parcel source) {
            return new WenDangPictureLv3(source);
        }

        // Returns an array of the requested size with every slot null.
        @Override
        public WenDangPictureLv3[] newArray(int size) {
            return new WenDangPictureLv3[size];
        }
    };
}

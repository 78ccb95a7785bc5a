/*
 * Groups one FriendLabel with its list of FriendBean entries and a separate count.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class FriendInfo {

    private FriendLabel label;
    private List<FriendBean> fDtoList;
    /**
     * num is set on its own and is not derived from the size of fDtoList; getfDtoList returns the
     * stored list itself.
     */
    private int num;

    public FriendLabel getLabel() {
        return label;
    }

    public void setLabel(FriendLabel label) {
        this.label = label;
    }

    public List<FriendBean> getfDtoList() {
        return fDtoList;
    }

    public void setfDtoList(List<FriendBean> fDtoList) {
        this.fDtoList = fDtoList;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

}

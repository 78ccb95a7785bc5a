/*
 * Holds one child record as mutable fields with paired getters and setters and no logic. It does
 * not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.hyphenate.homeland_education.bean;

public class ChildInfo {
    /**
     * stuId : 1
     * parId : 4
     * stuName
     * headImg
     * stuSex : 1
     * isAuth : 0
     * stuPhone
     * areaText : 北京市北京市东城区
     * createUser : 0
     * dataState : 1
     * createTime : 2018-07-12
     */

        private int stuId;
        private int parId;
        private String stuName;
        private String headImg;
        /**
         * stuSex is a boxed Integer, unlike the other numeric fields, so it can be null. Assigning
         * getStuSex() to an int unboxes it and throws NullPointerException when it was never set,
         * for example int s = child.getStuSex() on a fresh instance.
         */
        private Integer stuSex;
        /**
         * isAuth and dataState are int codes with no range check; unset they read 0, the sample's
         * isAuth value.
         */
        private int isAuth;
        private String stuPhone;
        private String areaText;
        private int createUser;
        private int dataState;
        /**
         * createTime is kept as text; the sample holds only a date, and nothing parses it.
         */
        private String createTime;
        /**
         * nickName has no entry in the sample above and stays null until setNickName is called.
         */
        private String nickName;

        public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public int getParId() {
            return parId;
        }

        public void setParId(int parId) {
            this.parId = parId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public Integer getStuSex() {
            return stuSex;
        }

        public void setStuSex(Integer stuSex) {
            this.stuSex = stuSex;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public String getStuPhone() {
            return stuPhone;
        }

        public void setStuPhone(String stuPhone) {
            this.stuPhone = stuPhone;
        }

        public String getAreaText() {
            return areaText;
        }

        public void setAreaText(String areaText) {
            this.areaText = areaText;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public int getDataState() {
            return dataState;
        }

        public void setDataState(int dataState) {
            this.dataState = dataState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
}

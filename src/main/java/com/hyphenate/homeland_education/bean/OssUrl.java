/*
 * Wraps a nested DataBean that holds one address string; OssUrl itself has no fields.
 */
package com.hyphenate.homeland_education.bean;

public class OssUrl {

    public static class DataBean {

        private String address;

        public String getAddress() {
            return address;
        }
    }
}

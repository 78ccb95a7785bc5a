/*
 * Holds an access key id and secret, a security token, an expiration and a status, all as Strings
 * that are stored and returned unchanged.
 */
package com.hyphenate.homeland_education.bean;

public class OssEntity {
    /**
     * Four fields start with a capital letter. Each of their setters can assign without this,
     * because Java is case sensitive, so AccessKeySecret and the parameter accessKeySecret are
     * distinct names.
     */
    private String AccessKeySecret;
    private String AccessKeyId;
    private String Expiration;
    private String status;
    private String SecurityToken;

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}

/* Stand-in for the unserved Gensee live-class SDK: a user in a live room, with the role bits and the
 * kind of client the user joined from. */
package com.gensee.routine;

public class UserInfo {

    public static final int ROLE_HOST = 1;
    public static final int ROLE_PANELIST = 4;
    public static final int ROLE_ATTENDEE = 8;

    public static final int CLIENT_PC = 0;
    public static final int CLIENT_ANDROID_PHONE = 1;
    public static final int CLIENT_ANDROID_PHONE_WEB = 2;
    public static final int CLIENT_ANDROID_PAD = 3;
    public static final int CLIENT_ANDROID_PAD_WEB = 4;
    public static final int CLIENT_IPHONE = 5;
    public static final int CLIENT_IPHONE_WEB = 6;
    public static final int CLIENT_IPAD = 7;
    public static final int CLIENT_IPAD_WEB = 8;

    private final long id;
    private final String name;
    private final int role;
    private final int clientType;

    public UserInfo(long id, String name, int role, int clientType) {
        this.id = id;
        this.name = name;
        this.role = role;
        this.clientType = clientType;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public boolean IsHost() {
        return (role & ROLE_HOST) != 0;
    }

    public boolean IsPanelist() {
        return (role & ROLE_PANELIST) != 0;
    }

    public boolean IsPcClient() {
        return clientType == CLIENT_PC;
    }

    public boolean IsAndroidPhoneClient() {
        return clientType == CLIENT_ANDROID_PHONE;
    }

    public boolean IsAndroidPhoneWebClient() {
        return clientType == CLIENT_ANDROID_PHONE_WEB;
    }

    public boolean IsAndroidPadClient() {
        return clientType == CLIENT_ANDROID_PAD;
    }

    public boolean IsAndroidPadWebClient() {
        return clientType == CLIENT_ANDROID_PAD_WEB;
    }

    public boolean IsIPhoneClient() {
        return clientType == CLIENT_IPHONE;
    }

    public boolean IsIPhoneWebClient() {
        return clientType == CLIENT_IPHONE_WEB;
    }

    public boolean IsIPadClient() {
        return clientType == CLIENT_IPAD;
    }

    public boolean IsIPadWebClient() {
        return clientType == CLIENT_IPAD_WEB;
    }

    @Override
    public String toString() {
        return "UserInfo{id=" + id + ", name=" + name + ", role=" + role + ", client=" + clientType + "}";
    }
}

/* Stand-in for the EaseUI kit (the app's customised copy): EventBus event "this user's business card was chosen". */
package com.hyphenate.easeui.bean;

public class XuanZeUserEvent {
    private final XuanZeUser xuanZeUser;

    public XuanZeUserEvent(XuanZeUser xuanZeUser) {
        this.xuanZeUser = xuanZeUser;
    }

    public XuanZeUser getXuanZeUser() {
        return xuanZeUser;
    }
}

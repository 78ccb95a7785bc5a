/* Stand-in for the Hyphenate IM SDK: start-up options of EMClient.init. */
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    /** With auto-login on (the default), a user still logged in counts as logged in before (EMClient.isLoggedInBefore). */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }
}

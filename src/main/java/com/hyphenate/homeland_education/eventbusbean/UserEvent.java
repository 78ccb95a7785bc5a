/*
 * Event carrying a User object, stored as given and returned by getUser.
 */
package com.hyphenate.homeland_education.eventbusbean;

import com.hyphenate.homeland_education.bean.User;

public class UserEvent {

    private User user;

    public UserEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}

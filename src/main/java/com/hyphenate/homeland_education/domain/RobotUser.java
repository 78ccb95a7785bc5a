package com.hyphenate.homeland_education.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A chat robot: a chat user that answers automatically. The chat screen looks robots up by user
 * name.
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username);
    }
}

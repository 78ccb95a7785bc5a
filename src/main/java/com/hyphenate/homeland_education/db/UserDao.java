/*
 * Deletes a stored contact by user name through the shared DbOpenHelper; a name that isn't stored
 * changes nothing.
 */
package com.hyphenate.homeland_education.db;

import android.content.Context;

/**
 * The chat contacts kept on this device.
 */
public class UserDao {

    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    public void deleteContact(String username) {
        DbOpenHelper.getInstance(context).getWritableDatabase().delete(DbOpenHelper.TABLE_CONTACT,
                DbOpenHelper.CONTACT_USERNAME + " = ?", new String[]{username});
    }
}

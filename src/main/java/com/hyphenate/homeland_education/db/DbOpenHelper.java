package com.hyphenate.homeland_education.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.homeland_education.bean.UserTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database. It keeps, per login name (phone or user name), the role last used to
 * log in (UserTypeBean), and the tables of the chat DAOs: invite messages with their unread count
 * (InviteMessgeDao) and contacts (UserDao). One instance per process until closeDB().
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "app_local.db";
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_USER_TYPE = "user_type";
    static final String USER_TYPE_ID = "id";
    static final String USER_TYPE_NAME = "name";
    static final String USER_TYPE_TYPE = "type";

    static final String TABLE_INVITE_MESSAGE = "invite_message";
    static final String INVITE_ID = "id";
    static final String INVITE_FROM = "from_user";
    static final String INVITE_TIME = "time";
    static final String INVITE_REASON = "reason";
    static final String INVITE_STATUS = "status";
    static final String INVITE_GROUP_ID = "group_id";
    static final String INVITE_GROUP_NAME = "group_name";

    static final String TABLE_UNREAD_COUNT = "invite_unread_count";
    static final String UNREAD_ID = "id";
    static final String UNREAD_COUNT = "count";

    static final String TABLE_CONTACT = "contact";
    static final String CONTACT_USERNAME = "username";

    private static DbOpenHelper instance;

    private DbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER_TYPE + " ("
                + USER_TYPE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + USER_TYPE_NAME + " TEXT, "
                + USER_TYPE_TYPE + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_INVITE_MESSAGE + " ("
                + INVITE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + INVITE_FROM + " TEXT, "
                + INVITE_TIME + " INTEGER, "
                + INVITE_REASON + " TEXT, "
                + INVITE_STATUS + " INTEGER, "
                + INVITE_GROUP_ID + " TEXT, "
                + INVITE_GROUP_NAME + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_UNREAD_COUNT + " ("
                + UNREAD_ID + " INTEGER PRIMARY KEY, "
                + UNREAD_COUNT + " INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_CONTACT + " ("
                + CONTACT_USERNAME + " TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The saved role of the given login name, or null if none was saved.
     */
    public synchronized UserTypeBean findUserType(String name) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(TABLE_USER_TYPE, null, USER_TYPE_NAME + " = ?", new String[]{name},
                null, null, USER_TYPE_ID + " DESC", "1");
        try {
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Saves the role of a login name. A name already saved keeps its row and gets the new type.
     */
    public synchronized void saveUserType(UserTypeBean userType) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(USER_TYPE_NAME, userType.getName());
        values.put(USER_TYPE_TYPE, userType.getType());
        int updated = db.update(TABLE_USER_TYPE, values, USER_TYPE_NAME + " = ?",
                new String[]{String.valueOf(userType.getName())});
        if (updated == 0) {
            long id = db.insert(TABLE_USER_TYPE, null, values);
            userType.setId((int) id);
        }
    }

    /**
     * Rewrites the name and type of the row with the bean's id.
     */
    public synchronized void updateUserType(UserTypeBean userType) {
        ContentValues values = new ContentValues();
        values.put(USER_TYPE_NAME, userType.getName());
        values.put(USER_TYPE_TYPE, userType.getType());
        getWritableDatabase().update(TABLE_USER_TYPE, values, USER_TYPE_ID + " = ?",
                new String[]{String.valueOf(userType.getId())});
    }

    /**
     * Every saved login name with its role, oldest first.
     */
    public synchronized List<UserTypeBean> getAllHeart() {
        List<UserTypeBean> list = new ArrayList<UserTypeBean>();
        Cursor c = getReadableDatabase().query(TABLE_USER_TYPE, null, null, null, null, null,
                USER_TYPE_ID + " ASC");
        try {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static UserTypeBean read(Cursor c) {
        UserTypeBean bean = new UserTypeBean();
        bean.setId(c.getInt(c.getColumnIndex(USER_TYPE_ID)));
        bean.setName(c.getString(c.getColumnIndex(USER_TYPE_NAME)));
        bean.setType(c.getString(c.getColumnIndex(USER_TYPE_TYPE)));
        return bean;
    }

    /**
     * Closes the database; the next getInstance opens it again.
     */
    static synchronized void closeDB() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}

/*
 * Reads and writes the invitation and unread-count tables through the shared DbOpenHelper. The
 * helper is fetched again on each call, so a database closed by DbOpenHelper.closeDB() is reopened
 * on the next use. Invitations are keyed by sender, and the unread count lives in a single row
 * with id 0.
 */
package com.hyphenate.homeland_education.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.homeland_education.domain.InviteMessage;

/**
 * Friend and group invitations received through the chat service, and how many of them are
 * unread.
 */
public class InviteMessgeDao {

    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context;
    }

    private DbOpenHelper helper() {
        return DbOpenHelper.getInstance(context);
    }

    /**
     * Stores the invitation; an earlier one from the same sender is replaced.
     */
    public void saveMessage(InviteMessage message) {
        SQLiteDatabase db = helper().getWritableDatabase();
        // Deleting before inserting keeps one row per sender among the rows written here; the new
        // row gets a fresh id.
        db.delete(DbOpenHelper.TABLE_INVITE_MESSAGE, DbOpenHelper.INVITE_FROM + " = ?",
                new String[]{String.valueOf(message.getFrom())});
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.INVITE_FROM, message.getFrom());
        values.put(DbOpenHelper.INVITE_TIME, message.getTime());
        values.put(DbOpenHelper.INVITE_REASON, message.getReason());
        values.put(DbOpenHelper.INVITE_STATUS, message.getStatus());
        values.put(DbOpenHelper.INVITE_GROUP_ID, message.getGroupId());
        values.put(DbOpenHelper.INVITE_GROUP_NAME, message.getGroupName());
        db.insert(DbOpenHelper.TABLE_INVITE_MESSAGE, null, values);
    }

    /**
     * Removes the invitations from the given sender.
     */
    public void deleteMessage(String from) {
        helper().getWritableDatabase().delete(DbOpenHelper.TABLE_INVITE_MESSAGE,
                DbOpenHelper.INVITE_FROM + " = ?", new String[]{from});
    }

    public int getUnreadMessagesCount() {
        Cursor c = helper().getReadableDatabase().query(DbOpenHelper.TABLE_UNREAD_COUNT,
                new String[]{DbOpenHelper.UNREAD_COUNT}, DbOpenHelper.UNREAD_ID + " = ?",
                new String[]{"0"}, null, null, null);
        try {
            // With no row saved yet, the count is 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public void saveUnreadMessageCount(int count) {
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.UNREAD_ID, 0);
        values.put(DbOpenHelper.UNREAD_COUNT, count);
        // CONFLICT_REPLACE on primary key 0 turns the insert into an overwrite: saving 3 and then
        // 5 leaves one row that reads 5.
        helper().getWritableDatabase().insertWithOnConflict(DbOpenHelper.TABLE_UNREAD_COUNT, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}

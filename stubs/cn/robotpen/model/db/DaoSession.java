/* Stand-in for the unserved smart-pen (robotpen) SDK: a session over the opened pen database. */
package cn.robotpen.model.db;

import android.database.sqlite.SQLiteDatabase;

public class DaoSession {

    private final SQLiteDatabase db;

    public DaoSession(SQLiteDatabase db) {
        this.db = db;
    }

}

/* Stand-in for the unserved smart-pen (robotpen) SDK's greenDAO database layer, over plain SQLite. No pen
 * device is ever connected here and the app reads none of the pen's tables, so the schema declares no
 * tables; the helpers still open (and on a version change, rebuild) the named database file. */
package cn.robotpen.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DaoMaster {

    public static final int SCHEMA_VERSION = 1;

    private final SQLiteDatabase db;

    public DaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    /** Creates the pen tables; the app uses none of them, so there are none to create. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
    }

    /** Drops the pen tables (none, see createAllTables). */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Development helper: on an upgrade it drops everything and creates it again. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

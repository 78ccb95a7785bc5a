package com.hyphenate.homeland_education.db;

/**
 * Owner of the local database connection. closeDB() is called when a login or an account switch
 * begins, so the next use opens the database afresh.
 */
public class DemoDBManager {

    private static DemoDBManager instance = new DemoDBManager();

    private DemoDBManager() {
    }

    public static synchronized DemoDBManager getInstance() {
        return instance;
    }

    public synchronized void closeDB() {
        DbOpenHelper.closeDB();
    }
}

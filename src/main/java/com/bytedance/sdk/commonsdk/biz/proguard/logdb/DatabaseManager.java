/*
 * Lazily created singleton that opens the log database when init is called and sends saves and
 * existence checks to a LogStore. init must run first: until then store is null, so saveRecord
 * drops the record and hasRecord returns false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.dao.LogStore;
import com.bytedance.sdk.commonsdk.biz.proguard.entity.LogRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.logging.ExceptionLogger;

public class DatabaseManager {
    public static volatile DatabaseManager instance;

    public SQLiteDatabase database;
    public LogStore store;

    /**
     * Double-checked locking. Because instance is volatile, a thread that sees it non-null also
     * sees a fully constructed object.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context)
    {
        // If opening the database throws, the error is logged and database keeps its old value,
        // which is null on the first call. store is still created, so later calls pass that
        // database handle on to LogStore.
        try {
            LogDatabaseHelper databaseHelper = new LogDatabaseHelper(context);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            database = db;
        } catch (Throwable e) {
            ExceptionLogger.logException(e);
        }

        store = new LogStore();
    }

    /**
     * Synchronized so that saves and lookups on the shared database handle do not interleave.
     */
    public synchronized void saveRecord(LogRecord logRecord) {
        if (store != null) {
            store.insert(database,logRecord);
        }
    }

    public synchronized boolean hasRecord(String crashMd5)
    {
        if (store != null)
        {
            return store.exists(database,crashMd5);
        }
        return false;
    }
}

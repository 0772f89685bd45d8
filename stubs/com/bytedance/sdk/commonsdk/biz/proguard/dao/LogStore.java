package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.entity.LogRecord;

/** Stand-in for the crash SDK's log table: crash logs by digest, so one crash is kept once. */
public class LogStore {
    private static final String TABLE = "npth_log";

    public void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, crash_md5 TEXT, insert_time INTEGER)");
    }

    public void insert(SQLiteDatabase db, LogRecord record) {
        if (db == null || record == null || exists(db, record.crashMd5)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("path", record.path);
        values.put("crash_md5", record.crashMd5);
        values.put("insert_time", record.time);
        db.insert(TABLE, null, values);
    }

    public boolean exists(SQLiteDatabase db, String crashMd5) {
        if (db == null || crashMd5 == null) {
            return false;
        }
        try (Cursor c = db.query(TABLE, new String[]{"_id"}, "crash_md5 = ?", new String[]{crashMd5},
                null, null, null)) {
            return c.moveToFirst();
        }
    }
}

/*
 * SQLiteOpenHelper for the npth_log.db file at schema version 1, opened through a
 * PluginContextWrapper around the given context. When the file is first created, it asks a new
 * LogStore to create its table.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.dao.LogStore;
import com.bytedance.sdk.openadsdk.api.plugin.PluginContextWrapper;

public class LogDatabaseHelper extends SQLiteOpenHelper {
    private final static String NAME = "npth_log.db";

    private final static int VERSION = 1;

    public LogDatabaseHelper(@Nullable Context context) {
        super(new PluginContextWrapper(context), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        LogStore logStore = new LogStore();
        logStore.createTable(sqLiteDatabase);
    }

    /**
     * Empty, so raising VERSION runs no migration and leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}

/*
 * Opens the SQLite file app_database.db at version 1 and creates the location_records table the
 * first time the file is made. LocationDao objects read and write through the shared helper.
 */
package com.fenveno.donottouch.dataRepository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenveno.donottouch.admobads.ApplicationClass;

/**
 * The app's database: the stored location fixes.
 */
public class AppDatabase extends SQLiteOpenHelper {

    /**
     * Replaced in getInstance whenever it is missing or belongs to another application object.
     */
    public static AppDatabase instance;
    public final Context context;

    public AppDatabase(Context context) {
        super(context, "app_database.db", null, 1);
        this.context = context;
    }

    /**
     * The database of the running application (a new application gets a new one).
     */
    public static synchronized AppDatabase getInstance() {
        // The context is compared by identity with ApplicationClass.instance. A different
        // application object gets a new helper. The method is synchronized so that two threads
        // cannot each build one.
        if (instance == null || instance.context != ApplicationClass.instance) {
            instance = new AppDatabase(ApplicationClass.instance);
        }
        return instance;
    }

    public LocationDao locationDao() {
        // Each call makes a new DAO holding only this helper.
        return new LocationDao(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The day is stored as text next to the millisecond time, so LocationDao can select by
        // either.
        db.execSQL("CREATE TABLE location_records (id INTEGER PRIMARY KEY AUTOINCREMENT, latitude REAL NOT NULL,"
                + " longitude REAL NOT NULL, time INTEGER NOT NULL, date TEXT NOT NULL)");
    }

    /**
     * SQLite calls this only when the constructor's version rises above the stored one; at version
     * 1 it is not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

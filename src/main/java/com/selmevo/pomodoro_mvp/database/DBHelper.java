/*
 * Creates and opens the local SQLite database "myDB", whose single table stores task records with
 * date, time and task text columns.
 */
package com.selmevo.pomodoro_mvp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    final String LOG_TAG = "myLogs";
    public DBHelper(Context context) {
        // Schema version 1 with no cursor factory; onCreate runs only when the database file does
        // not exist yet.
        super(context, "myDB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(LOG_TAG, "--- onCreate database ---");
        db.execSQL("create table mTable ("
                + "id integer primary key autoincrement,"
                + "date text,"
                + "time text,"
                + "task text" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

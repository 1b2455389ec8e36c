/*
 * Stores each finished task as a row of mTable with the day and time it was saved, and counts the
 * rows of a given day; each method opens its own database through DBHelper and closes it before
 * returning.
 */
package com.selmevo.pomodoro_mvp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.selmevo.pomodoro_mvp.database.DBHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

// Database access for finished tasks, over DBHelper's table mTable.
public class Helper {

    /**
     * Saves a finished task with today's date as "dd.MM.yyyy", the key ChartFragment looks up.
     */
    public static void saveDataToDB(Context context, String task) {
        Date now = new Date();
        ContentValues values = new ContentValues();
        values.put("date", new SimpleDateFormat("dd.MM.yyyy").format(now));
        values.put("time", new SimpleDateFormat("HH:mm:ss").format(now));
        values.put("task", task);
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        db.insert("mTable", null, values);
        db.close();
    }

    public static int getCountOfCompletedTasksByDate(Context context, String date) {
        SQLiteDatabase db = new DBHelper(context).getReadableDatabase();
        // The match on date is exact text, so a caller must pass the day as "dd.MM.yyyy" to find
        // rows written by saveDataToDB; a day with no rows gives 0.
        long count = DatabaseUtils.queryNumEntries(db, "mTable", "date = ?", new String[]{date});
        db.close();
        return (int) count;
    }
}

/*
 * Single shared SQLite store for contraction records in one table, where a row with an empty end
 * time and duration -1 is an open contraction. startNew inserts an open row and endCurrent closes
 * the latest one, while addContraction and addContractionWithInterval insert rows from formatted
 * time text. Every write goes through insertRecord or updateEnd. "Latest" and "first" always mean
 * the highest or lowest _id, so insertion order, not start time. Single rows become
 * ContractionRecord objects through readContraction.
 */
package cn.elroria.upontu.contractionrecorder.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.elroria.upontu.contractionrecorder.util.TimeFormat;
import cn.elroria.upontu.contractionrecorder.util.TimeFormatter;

public class ContractionDatabase extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "contractions";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_START_TIME = "stime";
    private static final String COLUMN_END_TIME = "etime";
    private static final String COLUMN_INTERVAL = "interval";
    private static final String COLUMN_DURATION = "duration";

    /**
     * Shared helper created on the first getInstance call; releaseInstance drops it so the next
     * call builds a new one.
     */
    private static ContractionDatabase instance = null;
    private Context context = null;

    private ContractionDatabase(Context c) {
        super(c, "records.db", null, 1);
        context = c;
    }

    /**
     * Reads columns by position in the order onCreate declares them: 0 _id, 1 stime, 2 etime, 3
     * interval, 4 duration. An empty time string becomes a null Date, a non-null cursor is always
     * closed, and an empty or null cursor gives null.
     */
    private ContractionRecord readContraction(Cursor cursor) {
        ContractionRecord result = null;
        if (cursor != null && cursor.moveToFirst()) {
            Date sTime = null;
            if (!cursor.getString(1).equals(""))
                sTime = TimeFormatter.parse(cursor.getString(1));
            Date eTime = null;
            if (!cursor.getString(2).equals(""))
                eTime = TimeFormatter.parse(cursor.getString(2));
            int interval = cursor.getInt(3);
            int duration = cursor.getInt(4);
            int id = cursor.getInt(0);
            cursor.close();
            result = new ContractionRecord(id, sTime, eTime, interval, duration);
        } else if (cursor != null)
            cursor.close();
        return result;
    }

    public static ContractionDatabase getInstance(Context context) {
        // The Context passed on the first call is kept; later arguments are ignored until
        // releaseInstance.
        if (instance == null)
            instance = new ContractionDatabase(context);
        return instance;
    }

    private synchronized void updateEnd(int id, Date end, int duration) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_END_TIME, TimeFormatter.format(end, TimeFormat.DATABASE));
        values.put(COLUMN_DURATION, duration);
        db.update(TABLE_NAME, values, COLUMN_ID + "=" + String.valueOf(id), null);
    }

    public void releaseInstance() {
        if (instance != null) {
            instance.context = null;
            instance = null;
        }
    }

    public synchronized void deleteById(long id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, COLUMN_ID + "=" + String.valueOf(id), null);
    }

    public synchronized void addContraction(String sTime, String eTime) {
        Date start = TimeFormatter.parse(sTime);
        TimeFormatter.parse(eTime);
        ContractionRecord latest = getLatest();
        // The interval runs from end to start: a latest row that ended 120 seconds before the new
        // start gives 120. With no rows or an open latest row it is -1.
        if (latest == null || latest.getEndTime() == null)
            addContractionWithInterval(sTime, eTime, -1);
        else
            addContractionWithInterval(sTime, eTime, TimeFormatter.secondsBetween(latest.getEndTime(), start));
    }

    public synchronized void addContractionWithInterval(String sTime, String eTime, int interval) {
        Date start = TimeFormatter.parse(sTime);
        Date end = TimeFormatter.parse(eTime);
        // A null parsed end stores an open row with duration -1; otherwise the duration is the
        // seconds from start to end.
        if (end == null)
            insertRecord(start, null, interval, -1);
        else
            insertRecord(start, end, interval, TimeFormatter.secondsBetween(start, end));
    }

    /**
     * The _id comes from AUTOINCREMENT, so each insert gets a larger id and becomes the latest
     * row.
     */
    public synchronized void insertRecord(Date start, Date end, int interval, int duration) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_START_TIME, TimeFormatter.format(start, TimeFormat.DATABASE));
        values.put(COLUMN_END_TIME, TimeFormatter.format(end, TimeFormat.DATABASE));
        values.put(COLUMN_INTERVAL, interval);
        values.put(COLUMN_DURATION, duration);
        db.insert(TABLE_NAME, null, values);
    }

    public synchronized void clearBeforeNow() {
        String now = TimeFormatter.formatNow();
        ContentValues values = new ContentValues();
        values.put(COLUMN_INTERVAL, -1);
        SQLiteDatabase db = getWritableDatabase();
        // Both statements run in one transaction, so the delete and the interval reset commit
        // together.
        db.beginTransaction();
        // Finished rows (duration 0 or more) that started at or before now are removed; rows
        // starting later are untouched.
        db.delete(TABLE_NAME, COLUMN_START_TIME + " <= ? AND " + COLUMN_DURATION + " >= 0;", new String[]{now});
        // Open rows that started at or before now stay, but lose their interval, because the rows
        // it was measured from can be deleted just above.
        db.update(TABLE_NAME, values, COLUMN_START_TIME + " <= ? AND " + COLUMN_DURATION + " < 0;", new String[]{now});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public synchronized void clearCompleted() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_INTERVAL, -1);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // The same split as clearBeforeNow but with no time limit: every finished row goes, and
        // every open row stays with interval -1.
        db.delete(TABLE_NAME, COLUMN_DURATION + " >= 0;", null);
        db.update(TABLE_NAME, values, COLUMN_DURATION + " < 0;", null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public synchronized ContractionRecord getLatest() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_ID + " DESC", "1");
        return readContraction(cursor);
    }

    public synchronized ContractionRecord getLatestEnded() {
        SQLiteDatabase db = getReadableDatabase();
        // Skips rows whose end time still holds the empty default, which are the open ones.
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_END_TIME + "<>''", null, null, null, COLUMN_ID + " DESC", "1");
        return readContraction(cursor);
    }

    public synchronized ContractionRecord getFirst() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_ID + " ASC", "1");
        return readContraction(cursor);
    }

    public synchronized void startNew() {
        ContractionRecord latest = getLatest();
        Date start = new Date();
        int interval = -1;
        if (latest != null) {
            // Unlike addContraction, this interval runs from start to start: a latest row that
            // began 300 seconds ago gives 300, whether or not it has ended.
            interval = TimeFormatter.secondsBetween(latest.getStartTime(), start);
        }
        insertRecord(start, null, interval, -1);
    }

    public synchronized void endCurrent() {
        // Needs at least one row, since getLatest returns null on an empty table; the latest row's
        // end and duration are overwritten even if it had already ended.
        ContractionRecord latest = getLatest();
        Date end = new Date();
        int duration = TimeFormatter.secondsBetween(latest.getStartTime(), end);
        updateEnd(latest.getId(), end, duration);
    }

    public synchronized boolean isOpen() {
        ContractionRecord latest = getLatest();
        // An open latest row shows up as a null end time, which readContraction makes from the
        // empty default.
        if (latest != null && latest.getEndTime() == null)
            return true;
        else
            return false;
    }

    public synchronized int countRows() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from " + TABLE_NAME, null);
        cursor.moveToFirst();
        int result = cursor.getInt(0);
        cursor.close();
        return result;
    }

    public synchronized int countFinished() {
        int count = countRows();
        ContractionRecord latest = getLatest();
        // Subtracts at most one open row, the latest one: 5 rows with the latest open gives 4.
        if (latest != null && latest.getEndTime() == null)
            count--;
        return count;
    }

    public synchronized List getStartTimes() {
        List<Date> results = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // There is no ORDER BY, so times come back in whatever order SQLite returns; open rows are
        // left out.
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_START_TIME}, COLUMN_END_TIME + "<>''", null, null, null, null, null);
        if (cursor == null)
            results = null;
        else {
            boolean more = cursor.moveToFirst();
            while (more) {
                Date cur = TimeFormatter.parse(cursor.getString(0));
                results.add(cur);
                more = cursor.moveToNext();
            }
            cursor.close();
        }
        return results;
    }

    /**
     * The durations of all ended contractions, the long ones included.
     */
    public synchronized List getDurations() {
        List<Integer> results = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{COLUMN_DURATION}, COLUMN_END_TIME + "<>''", null, null, null, null, null);
        // Starting before the first row, moveToNext visits each row once, and an empty result
        // gives an empty list.
        while (cursor.moveToNext()) {
            results.add(cursor.getInt(0));
        }
        cursor.close();
        return results;
    }

    public synchronized List getShortDurations() {
        List<Integer> results = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_DURATION}, COLUMN_END_TIME + "<>''", null, null, null, null, null);
        if (cursor == null)
            results = null;
        else {
            boolean more = cursor.moveToFirst();
            while (more) {
                int cur = cursor.getInt(0);
                // Keeps only durations below 600: 599 is kept, 600 is dropped.
                if (cur < 600)
                    results.add(cur);
                more = cursor.moveToNext();
            }
            cursor.close();
        }
        return results;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The end time defaults to the empty string and duration to -1, which is how open rows are
        // recognised; the interval column has no declared type.
        String sql = "CREATE TABLE if not exists " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_START_TIME + " DATETIME NOT NULL,"
                + COLUMN_END_TIME + " DATETIME NOT NULL DEFAULT '',"
                + COLUMN_INTERVAL + " NOT NULL,"
                + COLUMN_DURATION + " NOT NULL DEFAULT -1"
                + ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}

/*
 * Stores the alarm messages fetched per camera and day in a SQLite table, where one row is one
 * message. Rows come in as batches through insert and go out as beans through queryAll.
 * mark_contain tells whether a camera's day already has rows.
 */
package vstc.SZSYS.mvp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import vstc.SZSYS.bean.results.MsgCenterDeatilsBean;

/**
 * The local store of alarm messages fetched from the cloud.
 */
public class MsgDbHelper extends SQLiteOpenHelper {
    /**
     * The column order here must match the order of the values built in insert and the cursor
     * indices read in queryAll.
     */
    private static final String TABLE = "msg";
    private static final String[] COLUMNS = {"uid", "date", "time", "event", "dz", "tfcard", "fileid"};

    public MsgDbHelper(Context context) {
        // The database file is created on first use at schema version 1.
        super(context, "msg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A message is keyed by uid, date, time and event. Inserting the same four values again
        // replaces the old row, so fetching a day twice does not duplicate it.
        db.execSQL("CREATE TABLE msg (uid TEXT, date TEXT, time TEXT, event TEXT, dz TEXT, tfcard TEXT, fileid TEXT,"
                + " UNIQUE (uid, date, time, event) ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(List<MsgCenterDeatilsBean> list) {
        SQLiteDatabase db = getWritableDatabase();
        // The whole batch goes in one transaction. If a row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch.
        db.beginTransaction();
        try {
            for (MsgCenterDeatilsBean bean : list) {
                String[] values = {bean.getUid(), bean.getDate(), bean.getTime(), bean.getEvent(), bean.getDz(), bean.getTfcard(), bean.getFileid()};
                ContentValues row = new ContentValues();
                for (int i = 0; i < COLUMNS.length; i++) {
                    row.put(COLUMNS[i], values[i]);
                }
                // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing,
                // so such a row is dropped silently and the batch still commits.
                db.insert(TABLE, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * True when messages of this camera and day are stored.
     */
    public boolean mark_contain(String uid, String date) {
        // The limit "1" stops the query at the first match, and moveToFirst is false when nothing
        // matched.
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "uid = ? AND date = ?", new String[]{uid, date}, null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Every stored message, newest first.
     */
    public List<MsgCenterDeatilsBean> queryAll() {
        List<MsgCenterDeatilsBean> list = new ArrayList<>();
        // Dates and times are ordered as text, so this is newest first only if the stored strings
        // are fixed-width with the largest unit first.
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "date DESC, time DESC");
        try {
            while (cursor.moveToNext()) {
                // Indices 0 to 6 follow COLUMNS, from uid through fileid.
                list.add(new MsgCenterDeatilsBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

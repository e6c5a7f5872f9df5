/*
 * Opens the camera database through an SQLiteOpenHelper, which creates the cameralist table the
 * first time the database is opened, and reads every row back as a Cursor. Callers call open
 * before fetchAllCameras and close when done.
 */
package vstc.SZSYS.utilss;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The store of the user's cameras, which the camera list fills.
 */
public class DatabaseUtil {
    public static final String DATABASE_NAME = "camera.db";
    public static final String TABLE_CAMERA = "cameralist";
    /**
     * These are the same names in the same order as the CREATE TABLE in onCreate, so a Cursor
     * column index maps straight onto this array.
     */
    private static final String[] COLUMNS = {"_id", "name", "did", "user", "pwd", "linktype", "status", "typezoom"};
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DatabaseUtil(Context context) {
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cameralist (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, did TEXT,"
                        + " user TEXT, pwd TEXT, linktype TEXT, status TEXT, typezoom INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DatabaseUtil open() {
        // db stays null until this runs, so fetchAllCameras must come after open.
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /**
     * Every camera, columns in the order of COLUMNS.
     */
    public Cursor fetchAllCameras() {
        return db.query(TABLE_CAMERA, COLUMNS, null, null, null, null, "_id");
    }
}

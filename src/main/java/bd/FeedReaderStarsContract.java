/*
 * Stores one star rate per text key in a single-table SQLite database named stars.db. insert
 * writes a row and getRate reads it back, and each call opens and closes its own database
 * connection.
 */
package bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stars won per level, under keys such as level-5. A key keeps only its latest rate.
 */
public class FeedReaderStarsContract extends SQLiteOpenHelper {

    private static final String TABLE = "stars";

    public FeedReaderStarsContract(Context context) {
        super(context, "stars.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is the primary key, so a second insert for the same key conflicts, and insert's
        // CONFLICT_REPLACE policy swaps in the new row.
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, rate INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String key, int rate) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("rate", rate);
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    // 0 when the key has no rate yet.
    public int getRate(String key) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, new String[]{"rate"}, "key = ?", new String[]{key}, null, null, null)) {
            // The primary key allows at most one matching row; moveToFirst is false when there is
            // none, which gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}

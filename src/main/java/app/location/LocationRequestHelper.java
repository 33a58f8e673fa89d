/*
 * Queues location fixes in a SQLite table until they are sent, through one helper per process.
 * insertLocation writes a row with the coordinates, the location_unique_id and the insertion time,
 * then calls its callback on the caller's thread. getLocations reads every row oldest first,
 * deletes them all in the same transaction and passes the array to its callback. The
 * location_unique_id column is stored but is not part of the array getLocations returns.
 */
package app.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;

import app.media.AppLog;

/**
 * Local queue of the trip's location fixes, kept in SQLite until they are sent: insertLocation
 * adds a fix, getLocations hands over every queued fix as [[latitude, longitude, time], ...] and
 * empties the queue.
 */
public class LocationRequestHelper extends SQLiteOpenHelper {
    private static final String TAG = "LocationRequestHelper";
    private static final String TABLE = "location";
    private static LocationRequestHelper instance;

    private LocationRequestHelper(Context context) {
        super(context, "locations.db", null, 1);
    }

    public static synchronized LocationRequestHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the shared instance holds no reference to
            // the activity or service that first asked for it.
            instance = new LocationRequestHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id records insertion order, and getLocations sorts by it to return
        // fixes oldest first.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " latitude REAL, longitude REAL, location_unique_id INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertLocation(double latitude, double longitude, int locationUniqueId, SuccessCallback callback) {
        ContentValues values = new ContentValues();
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("location_unique_id", locationUniqueId);
        // This is when the row is written, in epoch milliseconds, not the time of the GPS fix
        // itself.
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE, null, values);
        callback.onSuccess();
    }

    public void getLocations(JsonResultCallback callback) {
        JSONArray locations = new JSONArray();
        SQLiteDatabase db = getWritableDatabase();
        // Read and delete share one transaction. If anything throws before
        // setTransactionSuccessful, endTransaction rolls the delete back and the fixes stay queued
        // for the next call, while the callback still gets the rows read so far.
        db.beginTransaction();
        try (Cursor cursor = db.query(TABLE, new String[]{"latitude", "longitude", "time"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                JSONArray fix = new JSONArray();
                // JSONArray.put(double) throws JSONException for NaN or infinite values, which
                // lands in the catch with the delete undone.
                fix.put(cursor.getDouble(0));
                fix.put(cursor.getDouble(1));
                fix.put(cursor.getLong(2));
                locations.put(fix);
            }
            db.delete(TABLE, null, null);
            db.setTransactionSuccessful();
        } catch (JSONException e) {
            AppLog.handleException(TAG, e);
        } finally {
            db.endTransaction();
        }
        callback.onResult(locations);
    }
}

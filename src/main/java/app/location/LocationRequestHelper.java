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
 * The trip's location fixes kept on the device until the server has them. Each fix is stored
 * with the location_unique_id of the batch it is sent in; a batch is deleted once the server
 * answers with a newer id.
 */
public class LocationRequestHelper extends SQLiteOpenHelper {
    private static LocationRequestHelper instance;
    private final Context context;

    private LocationRequestHelper(Context context) {
        super(context, "trip_locations.db", null, 1);
        this.context = context;
    }

    /** One helper per application context. */
    public static synchronized LocationRequestHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocationRequestHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE location (id INTEGER PRIMARY KEY AUTOINCREMENT, latitude REAL, "
                + "longitude REAL, location_unique_id INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertLocation(double latitude, double longitude, int locationUniqueId, SuccessCallback callback) {
        ContentValues values = new ContentValues();
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("location_unique_id", locationUniqueId);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("location", null, values);
        callback.onSuccess();
    }

    /** All stored fixes, oldest first, each as [latitude, longitude, time in milliseconds]. */
    public void getLocations(JsonResultCallback callback) {
        JSONArray locations = new JSONArray();
        try (Cursor cursor = getReadableDatabase().query("location",
                new String[]{"latitude", "longitude", "time"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                locations.put(new JSONArray().put(cursor.getDouble(0)).put(cursor.getDouble(1)).put(cursor.getLong(2)));
            }
        } catch (JSONException e) {
            AppLog.handleException(LocationRequestHelper.class.getSimpleName(), e);
        }
        callback.onResult(locations);
    }

    /** Drops the fixes of the batches before the given id: the server has them. */
    public void deleteLocationsBefore(int locationUniqueId) {
        getWritableDatabase().delete("location", "location_unique_id < ?",
                new String[]{String.valueOf(locationUniqueId)});
    }
}

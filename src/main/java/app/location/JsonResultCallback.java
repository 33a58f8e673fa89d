package app.location;

import org.json.JSONArray;

/**
 * Receives the stored locations as a JSON array.
 */
public interface JsonResultCallback {
    void onResult(JSONArray result);
}

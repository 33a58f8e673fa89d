package app.location;

import org.json.JSONArray;

/** Receives a JSON array result. */
public interface JsonResultCallback {
    void onResult(JSONArray result);
}

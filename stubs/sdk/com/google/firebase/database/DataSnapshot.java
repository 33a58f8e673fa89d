// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which
// cannot be had from the registries here. A snapshot is an immutable copy of one location.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** Children in key order; a leaf or missing value has none. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            List<String> keys = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) value).entrySet()) {
                keys.add(entry.getKey());
            }
            keys.sort(LocalTree.KEY_ORDER);
            for (String childKey : keys) {
                children.add(new DataSnapshot(childKey, ((JsonObject) value).get(childKey)));
            }
        }
        return children;
    }

    /** Maps the stored value onto the class by field name (Gson); null when nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        return LocalTree.GSON.fromJson(value, valueType);
    }
}

// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which
// cannot be had from the registries here. The data and the listeners of the in-memory database.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the whole database as one JSON tree in process memory; unlike the real SDK, nothing is
 * sent to a server, so written data is gone when the process ends and no other device sees it.
 */
final class LocalTree {
    static final Gson GSON = new Gson();

    /** Keys that are 32-bit integers come first, by number; other keys follow by string. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final int[] pushSuffix = new int[12];
    private long lastPushTime = -1;
    private JsonElement root;

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = new ArrayList<>(path);
            this.listener = listener;
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        post(registration, read(path));
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    /**
     * Any key is stored as given and the write never fails, whereas the real SDK throws a
     * DatabaseException for keys containing '.', '#', '$', '[' or ']'.
     */
    synchronized void write(List<String> path, Object value) {
        // Gson serialises every non-transient field, private ones included, while the real SDK
        // maps only public fields and getters, so a stored object can gain or lose keys.
        JsonElement element = value == null ? null : prune(GSON.toJsonTree(value));

        List<Registration> affected = new ArrayList<>();
        List<JsonElement> before = new ArrayList<>();
        for (Registration registration : registrations) {
            if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                affected.add(registration);
                before.add(read(registration.path));
            }
        }

        root = put(root, path, 0, element);

        for (int i = 0; i < affected.size(); i++) {
            JsonElement after = read(affected.get(i).path);
            if (!Objects.equals(before.get(i), after)) {
                post(affected.get(i), after);
            }
        }
    }

    /** 8 characters of time and 12 of counter, so later keys sort after earlier ones. */
    synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        if (now == lastPushTime) {
            int i = pushSuffix.length - 1;
            while (i >= 0 && pushSuffix[i] == PUSH_CHARS.length() - 1) {
                pushSuffix[i] = 0;
                i--;
            }
            if (i >= 0) {
                pushSuffix[i]++;
            }
        } else {
            for (int i = 0; i < pushSuffix.length; i++) {
                pushSuffix[i] = random.nextInt(PUSH_CHARS.length());
            }
        }
        lastPushTime = now;

        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % PUSH_CHARS.length()));
            time /= PUSH_CHARS.length();
        }
        for (int i = 0; i < pushSuffix.length; i++) {
            key[8 + i] = PUSH_CHARS.charAt(pushSuffix[i]);
        }
        return new String(key);
    }

    private void post(Registration registration, JsonElement value) {
        String key = registration.path.isEmpty()
                ? null : registration.path.get(registration.path.size() - 1);
        DataSnapshot snapshot = new DataSnapshot(key, value);
        mainHandler.post(() -> {
            if (registration.active) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    /** A copy of the value at path, or null when nothing is stored there. */
    private JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String segment : path) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = ((JsonObject) node).get(segment);
        }
        return node == null ? null : node.deepCopy();
    }

    private static JsonElement put(JsonElement node, List<String> path, int index, JsonElement value) {
        if (index == path.size()) {
            return value;
        }
        JsonObject object = node instanceof JsonObject ? (JsonObject) node : new JsonObject();
        String segment = path.get(index);
        JsonElement child = put(object.get(segment), path, index + 1, value);
        if (child == null) {
            object.remove(segment);
        } else {
            object.add(segment, child);
        }
        return object.size() == 0 ? null : object;
    }

    /** Nulls and empty objects are not stored, as in the real database. */
    private static JsonElement prune(JsonElement element) {
        if (element == null || element instanceof JsonNull) {
            return null;
        }
        if (element instanceof JsonObject) {
            JsonObject result = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                JsonElement child = prune(entry.getValue());
                if (child != null) {
                    result.add(entry.getKey(), child);
                }
            }
            return result.size() == 0 ? null : result;
        }
        return element;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static Integer asInt(String key) {
        try {
            Integer value = Integer.valueOf(key);
            // "01" or "+1" stay string keys.
            return key.equals(value.toString()) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which
// cannot be had from the registries here. References point into the local in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(LocalTree tree, List<String> path) {
        super(tree, path);
    }

    /** pathString may hold several segments separated by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(tree, childPath);
    }

    /** A child with a new time-ordered key; nothing is written until setValue. */
    public DatabaseReference push() {
        return child(tree.nextPushKey());
    }

    /** The last path segment, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Stores the value (a POJO, map, string, number or boolean; null deletes) and notifies the
     * listeners whose data changed.
     */
    public Task<Void> setValue(Object value) {
        tree.write(path, value);
        return Tasks.forResult(null);
    }
}

// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which
// cannot be had from the registries here. A query here is a whole location of the local tree.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final LocalTree tree;
    final List<String> path;

    Query(LocalTree tree, List<String> path) {
        this.tree = tree;
        this.path = path;
    }

    /**
     * The listener gets the current value once, then again after every change under this
     * location, on the main thread.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.removeListener(path, listener);
    }
}

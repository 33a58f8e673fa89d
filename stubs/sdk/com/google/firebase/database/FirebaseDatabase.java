// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which
// cannot be had from the registries here. One in-memory tree per process; nothing reaches a server.
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final LocalTree tree = new LocalTree();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, new ArrayList<>());
    }
}

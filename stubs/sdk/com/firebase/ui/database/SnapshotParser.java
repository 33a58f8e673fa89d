// Stand-in for FirebaseUI database (com.firebaseui:firebase-ui-database), which cannot be had from
// the registries here (it needs the Firebase Realtime Database SDK, also a stand-in).
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;

public interface SnapshotParser<T> {
    T parseSnapshot(DataSnapshot snapshot);
}

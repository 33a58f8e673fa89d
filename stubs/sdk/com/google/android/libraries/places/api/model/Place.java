// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): the served
// versions cannot be resolved here (their dependencies miss artifacts), and there is no Places
// service to reach.
// Only the field names of a place request are used by the app.
package com.google.android.libraries.places.api.model;

public abstract class Place {
    public enum Field {
        ID,
        NAME,
        LAT_LNG
    }
}

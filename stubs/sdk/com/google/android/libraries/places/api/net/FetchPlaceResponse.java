// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): the served
// versions cannot be resolved here (their dependencies miss artifacts), and there is no Places
// service to reach.
// The stand-in client never finds a place, so no response is ever made; the type exists for the
// callers' listeners.
package com.google.android.libraries.places.api.net;

public final class FetchPlaceResponse {
    private FetchPlaceResponse() {
    }
}

// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): the served
// versions cannot be resolved here (their dependencies miss artifacts), and there is no Places
// service to reach.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}

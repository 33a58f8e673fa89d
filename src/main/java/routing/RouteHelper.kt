package routing

import com.google.android.gms.maps.model.LatLng

/**
 * Routes drawn on the map.
 */
class RouteHelper {
    /**
     * The points of a route, the driver's location first when hasDriverLocation. currentStopIndex
     * is the stop being driven to; -1 means none and -2 enables every stop.
     */
    class Route(
        val wayPointsIncludingDriverLocation: List<LatLng>,
        val hasDriverLocation: Boolean,
        val currentStopIndex: Int
    )
}

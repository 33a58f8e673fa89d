/*
 * A sealed set of map marker kinds, each with an enabled flag; Stop also carries a stop count.
 * Because the set is sealed, a when over it can be exhaustive.
 */
package com.jalnoria.eber.driver.models.datamodels

sealed class MapMarkerType(val isEnabled: Boolean) {
    class Pickup(isEnabled: Boolean) : MapMarkerType(isEnabled)
    class Destination(isEnabled: Boolean) : MapMarkerType(isEnabled)
    class DriverLocation(isEnabled: Boolean) : MapMarkerType(isEnabled)
    class Stop(val stopCount: Int, isEnabled: Boolean) : MapMarkerType(isEnabled)
}

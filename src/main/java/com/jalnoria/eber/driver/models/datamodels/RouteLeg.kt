/*
 * One leg of a route: its waypoints, duration in seconds and distance in meters.
 */
package com.jalnoria.eber.driver.models.datamodels

import com.google.android.gms.maps.model.LatLng

data class RouteLeg(
    val wayPoints: List<LatLng>,
    val durationInSeconds: Double,
    val distanceInMeters: Double,
)

/*
 * An estimated route: its legs plus a duration in seconds and a distance in meters.
 */
package com.jalnoria.eber.driver.models.datamodels

data class RouteEstimated(
    val legs: List<RouteLeg>,
    val durationInSeconds: Double,
    val distanceInMeters: Double,

    )

/*
 * Holds a route's legs plus its overall duration and distance as doubles.
 */
package com.jalnoria.eber.driver.models.datamodels

data class Routes(
    val legs: List<Leg>,
    val duration: Double,
    val distance: Double
)

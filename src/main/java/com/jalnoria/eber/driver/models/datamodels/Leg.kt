/*
 * A route leg holding its list of steps and its total duration and distance.
 */
package com.jalnoria.eber.driver.models.datamodels

data class Leg(
        val steps: List<Step>,
        val duration: Double,
        val distance: Double
)

/*
 * Pairs a step's optional Polyline with its geometry string.
 */
package com.jalnoria.eber.driver.models.datamodels

data class Step(
    val polyline: Polyline?,
    val geometry: String
)

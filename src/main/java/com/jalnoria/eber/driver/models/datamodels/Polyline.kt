/*
 * A route polyline that keeps its points as one string; this class does no parsing.
 */
package com.jalnoria.eber.driver.models.datamodels

data class Polyline(
        val points: String
)

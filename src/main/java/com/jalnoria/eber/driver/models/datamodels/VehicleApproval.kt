/*
 * Data model that pairs an id with a mutable hadServiceType flag.
 */
package com.jalnoria.eber.driver.models.datamodels

/**
 * Generated equals and hashCode compare both fields, so changing hadServiceType changes the hash.
 */
data class VehicleApproval(
	val id: String,
	var hadServiceType: Boolean
)

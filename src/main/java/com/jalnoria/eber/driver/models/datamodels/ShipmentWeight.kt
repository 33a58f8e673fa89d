/*
 * Gson maps the JSON key max_package_weight onto a nullable packageWeight.
 */
package com.jalnoria.eber.driver.models.datamodels

import com.google.gson.annotations.SerializedName

data class ShipmentWeight(
    @SerializedName("max_package_weight")
    val packageWeight: Int?
)

/*
 * A Gson-mapped color entry: an id plus its names under the "es" and "en" keys.
 */
package com.jalnoria.eber.driver.models.datamodels

import com.google.gson.annotations.SerializedName

data class Color(
        @SerializedName("_id") val id: String,
        @SerializedName("es") val esName: String,
        @SerializedName("en") val enName: String
)

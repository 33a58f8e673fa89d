package com.obtafen.lukasdk.services.luka.payment

import com.google.gson.annotations.SerializedName

/**
 * The address of the customer
 */
data class Address (
        @SerializedName("Ciudad")
        val ciudad: String? = null,

        @SerializedName("Direccion")
        val address: String? = "",

        @SerializedName("CodigoPostal")
        val zipCode: String? = "",

        @SerializedName("Estado")
        val state: Any? = null,

        @SerializedName("IdPais")
        val countryId: Long?
)

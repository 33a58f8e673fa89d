/*
 * Describes one stored payment card as Gson maps it, with each property bound to the JSON key in
 * its SerializedName annotation. It nests the customer's Address and a LukaCurrency. The only
 * non-null properties without defaults are the card type and the last four digits.
 */
package com.obtafen.lukasdk.services.luka.payment

import com.obtafen.lukasdk.LukaCurrency
import com.google.gson.annotations.SerializedName

/**
 * Some parameters lack defaults, so the class has no no-argument constructor. Gson therefore skips
 * the Kotlin defaults and leaves absent keys as null or 0, even in type and last4.
 */
data class CreditCard(
        @SerializedName("Bin")
        val bin: String? = null,

        @SerializedName("CategoriaTarjeta")
        val category: String?,

        @SerializedName("Ciudad")
        val ciudad: String? = null,

        @SerializedName("Descripcion")
        val description: String? = "",

        @SerializedName("Direccion")
        val address: Address? = null,

        @SerializedName("CodigoPostal")
        val zipCode: String? = "",

        @SerializedName("EstaBoveda")
        val thisVault: Boolean? = null,

        @SerializedName("Estado")
        val state: Any? = null,

        @SerializedName("FechaVencimiento")
        val expiresAt: String?,

        @SerializedName("Id")
        val id: Long = 0,

        @SerializedName("IdStatus")
        val statusId: Int? = null,

        @SerializedName("Moneda")
        val currency: LukaCurrency? = null,

        @SerializedName("Pais")
        val countryCode: String?,

        @SerializedName("SubTipoTarjeta")
        val subType: String?,

        @SerializedName("TipoTarjeta")
        val type: String,

        @SerializedName("UltimosCuatroDigitos")
        val last4: String
)

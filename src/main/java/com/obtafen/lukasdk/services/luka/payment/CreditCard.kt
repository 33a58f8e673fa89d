package com.obtafen.lukasdk.services.luka.payment

import com.obtafen.lukasdk.LukaCurrency
import eh.c_2

/**
 * Only type and last4 are non-null. category, expiresAt, countryCode and subType may be null but
 * have no default, so every construction must pass them. id defaults to 0.
 */
data class CreditCard(
        @c_2("Bin")
        val bin: String? = null,

        @c_2("CategoriaTarjeta")
        val category: String?,

        @c_2("Ciudad")
        val ciudad: String? = null,

        @c_2("Descripcion")
        val description: String? = "",

        @c_2("Direccion")
        val address: Address? = null,

        @c_2("CodigoPostal")
        val zipCode: String? = "",

        @c_2("EstaBoveda")
        val thisVault: Boolean? = null,

        @c_2("Estado")
        val state: Any? = null,

        @c_2("FechaVencimiento")
        val expiresAt: String?,

        @c_2("Id")
        val id: Long = 0,

        @c_2("IdStatus")
        val statusId: Int? = null,

        @c_2("Moneda")
        val currency: LukaCurrency? = null,

        @c_2("Pais")
        val countryCode: String?,

        @c_2("SubTipoTarjeta")
        val subType: String?,

        @c_2("TipoTarjeta")
        val type: String,

        @c_2("UltimosCuatroDigitos")
        val last4: String
)

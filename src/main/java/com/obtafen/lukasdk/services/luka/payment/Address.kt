package com.obtafen.lukasdk.services.luka.payment

import eh.c_2

/**
 * The address of the customer
 */
data class Address (
        @c_2("Ciudad")
        val ciudad: String? = null,

        @c_2("Direccion")
        val address: String? = "",

        @c_2("CodigoPostal")
        val zipCode: String? = "",

        @c_2("Estado")
        val state: Any? = null,

        @c_2("IdPais")
        val countryId: Long?
)

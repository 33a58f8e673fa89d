package com.obtafen.lukasdk.services.luka.payment

import eh.c_2

/** Information about the person paying the transaction */
data class LukaPayer (
        @c_2("Apellido")
        val lastName: String,

        @c_2("Nombre")
        val name: String,

        @c_2("Email")
        val email: String
)

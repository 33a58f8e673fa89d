package com.obtafen.lukasdk.services.luka.payment

import com.google.gson.annotations.SerializedName

/** Information about the person paying the transaction */
data class LukaPayer (
        @SerializedName("Apellido")
        val lastName: String,

        @SerializedName("Nombre")
        val name: String,

        @SerializedName("Email")
        val email: String
)

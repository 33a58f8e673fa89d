package com.obtafen.lukasdk.services.luka.payment

import com.google.gson.annotations.SerializedName

/**
 * Kotlin data class that represents a LUKA process info.
 *
 * @property status the processing status
 * @property cvvResponse the response code of the CVV
 */
data class LukaProcessInfo(
    @SerializedName("EstatusProcesamiento") val status: String,
    @SerializedName("CodigoRespuestaCvv") val cvvResponse: String
)

package com.obtafen.lukasdk.services.luka.bluesnap

import com.google.gson.annotations.SerializedName

/**
 * The parsable transaction response from a Bluesnap / middleware transaction
 */
data class BluesnapTransaction (

        /** Was the transaction successful? */
        @SerializedName("Exito")
        val success: Boolean,

        /** The ID of the transaction */
        @SerializedName("IdTx")
        val id : Long,

        /** The response from Bluesnap */
        @SerializedName("RespuestaBluesnap")
        val responseJson : String
)

package com.obtafen.lukasdk.services.luka.bluesnap

import eh.c_2

/**
 * The parsable transaction response from a Bluesnap / middleware transaction
 */
data class BluesnapTransaction (

        /** Was the transaction successful? */
        @c_2("Exito")
        val success: Boolean,

        /** The ID of the transaction */
        @c_2("IdTx")
        val id : Long,

        /** The response from Bluesnap */
        @c_2("RespuestaBluesnap")
        val responseJson : String
)

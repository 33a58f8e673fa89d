/*
 * Holds a username, a password and a middleware flag, each mapped to the JSON key its annotation
 * names.
 */
package com.obtafen.lukasdk.services.luka.bluesnap

import com.google.gson.annotations.SerializedName

data class BluesnapCredentials(
    @SerializedName("Password")
    val password : String,

    @SerializedName("RecaudaPayco")
    val usePaycoMiddleware : Boolean,

    @SerializedName("Username")
    val username : String
)

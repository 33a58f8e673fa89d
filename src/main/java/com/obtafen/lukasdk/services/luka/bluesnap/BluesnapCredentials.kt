package com.obtafen.lukasdk.services.luka.bluesnap

import eh.c_2

/**
 * Every field is required. None is nullable, and none has a default value.
 */
data class BluesnapCredentials(
    @c_2("Password")
    val password : String,

    @c_2("RecaudaPayco")
    val usePaycoMiddleware : Boolean,

    @c_2("Username")
    val username : String
)

/*
 * Lets the application supply credentials and optionally adjust the builder.
 */
package com.obtafen.lukasdk

import com.obtafen.lukasdk.services.auth.LukaAuthCredentials

interface LukaApp {
    val lukaCredentials: LukaAuthCredentials

    fun onLukaBuild(builder: LukaApiBuilder) {}
}

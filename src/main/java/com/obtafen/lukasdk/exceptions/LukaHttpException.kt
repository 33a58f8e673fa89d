/*
 * Exception carrying an API error response; toString prints its code and payload.
 */
package com.obtafen.lukasdk.exceptions

import com.obtafen.lukasdk.http.ApiErrorResponse

class LukaHttpException(
        val error: ApiErrorResponse
): Exception("Luka HTTP Error") {
    /**
     * Null when the payload has no "Mensaje" entry.
     */
    val description = error.payload["Mensaje"] as String?
    override fun toString(): String {
        return "(code = ${error.responseCode}, payload = ${error.payload})"
    }
}

package com.obtafen.lukasdk.services.auth

import android.os.SystemClock
import eh.c_2
import java.util.concurrent.TimeUnit

data class LukaSession(
	@c_2("id")
	val id: String,
	@c_2("token")
	val token: String,
	val retrievedAt: Long
) {

	val bearerToken: String = String.format("Bearer %s", token)

    val hasExpired: Boolean
        get() {
			// retrievedAt must come from SystemClock.elapsedRealtime(), not wall-clock time, or
			// this difference is meaningless.
			val retrievedInMinutesAgo = SystemClock.elapsedRealtime() - retrievedAt
			val retrievedInMinutes = TimeUnit.MILLISECONDS.toMinutes(retrievedInMinutesAgo)
            // toMinutes truncates, so 10m59s still counts as valid. The session expires at 11
            // whole minutes.
            return retrievedInMinutes > 10
        }
}

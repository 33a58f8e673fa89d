/*
 * A session id and token, plus the SystemClock.elapsedRealtime reading taken when they were
 * fetched. From these it derives a Bearer header value and an expiry flag.
 */
package com.obtafen.lukasdk.services.auth

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

data class LukaSession(
	@SerializedName("id")
	val id: String,
	@SerializedName("token")
	val token: String,
	val retrievedAt: Long
) {

	val bearerToken: String = String.format("Bearer %s", token)

    val hasExpired: Boolean
        get() {
			val retrievedInMinutesAgo = SystemClock.elapsedRealtime() - retrievedAt
			// toMinutes truncates, so an age of 10 min 59 s still counts as 10 and the session
			// only expires from 11 whole minutes.
			val retrievedInMinutes = TimeUnit.MILLISECONDS.toMinutes(retrievedInMinutesAgo)
            return retrievedInMinutes > 10
        }
}

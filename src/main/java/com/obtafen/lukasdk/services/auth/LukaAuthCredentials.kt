/*
 * A username and password, named Username and Password in JSON, that also give an HTTP Basic
 * authorization header value.
 */
package com.obtafen.lukasdk.services.auth

import com.google.gson.annotations.SerializedName
import okhttp3.Credentials

class LukaAuthCredentials(
	@SerializedName("Username")
	var user: String = "",
	@SerializedName("Password")
	var password: String = ""
) {

	internal val basic: String
		get() = Credentials.basic(user, password)
}

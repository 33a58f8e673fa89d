package com.obtafen.lukasdk.services.auth

import eh.c_2
import encoding.encodeBasic

class LukaAuthCredentials(
	@c_2("Username")
	var user: String = "",
	@c_2("Password")
	var password: String = ""
) {

	/**
	 * Encoded again on every read, from the current user and password.
	 */
	internal val basic: String
		get() = encodeBasic(user, password)
}

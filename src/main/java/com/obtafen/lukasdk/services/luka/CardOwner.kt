/*
 * Card holder record read by Gson from LukapayId, Apellido and Nombre; id may be null.
 */
package com.obtafen.lukasdk.services.luka

import com.google.gson.annotations.SerializedName

data class CardOwner(
	@SerializedName("LukapayId")
	val id: String?,
	@SerializedName("Apellido")
	val lastName: String,
	@SerializedName("Nombre")
	val name: String
)

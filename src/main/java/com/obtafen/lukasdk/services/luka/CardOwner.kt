package com.obtafen.lukasdk.services.luka

import eh.c_2

/**
 * Only id is nullable. lastName and name are declared non-null.
 */
data class CardOwner(
	@c_2("LukapayId")
	val id: String?,
	@c_2("Apellido")
	val lastName: String,
	@c_2("Nombre")
	val name: String
)

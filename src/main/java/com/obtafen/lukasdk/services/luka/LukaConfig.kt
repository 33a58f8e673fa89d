package com.obtafen.lukasdk.services.luka

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.services.luka.bluesnap.BluesnapCredentials
import eh.c_2

/**
 * is3DSenabled is the only field with a default. It is false unless supplied.
 */
data class LukaConfig(
	@c_2("BluesnapApiCredentials")
	val bluesnapCredentials: BluesnapCredentials,
	@c_2("Color")
	val color: String,
	@c_2("Idioma")
	val lang: String,
	@c_2("MetodosPago")
	val paymentMethods: List<String>,
	@c_2("Moneda")
	val currency: LukaCurrency,
	@c_2("NumeroDecimales")
	val decimalsCount: Int,
	@c_2("SeparadorDecimal")
	val decimalsSeparator: String,
	@c_2("SeparadorMiles")
	val thousandsSeparator: String,
	@c_2("usar3DSecureBluesnap")
	val is3DSenabled: Boolean = false
)

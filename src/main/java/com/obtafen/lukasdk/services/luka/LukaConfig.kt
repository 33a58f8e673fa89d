/*
 * Payment setup decoded by Gson from the service's JSON. It holds the Bluesnap API credentials,
 * color, language, accepted payment methods, currency, and how amounts are formatted through
 * decimal count and separators. is3DSenabled defaults to false when it is left out of a Kotlin
 * constructor call.
 */
package com.obtafen.lukasdk.services.luka

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.services.luka.bluesnap.BluesnapCredentials
import com.google.gson.annotations.SerializedName

data class LukaConfig(
	@SerializedName("BluesnapApiCredentials")
	val bluesnapCredentials: BluesnapCredentials,
	@SerializedName("Color")
	val color: String,
	@SerializedName("Idioma")
	val lang: String,
	@SerializedName("MetodosPago")
	val paymentMethods: List<String>,
	@SerializedName("Moneda")
	val currency: LukaCurrency,
	@SerializedName("NumeroDecimales")
	val decimalsCount: Int,
	@SerializedName("SeparadorDecimal")
	val decimalsSeparator: String,
	@SerializedName("SeparadorMiles")
	val thousandsSeparator: String,
	@SerializedName("usar3DSecureBluesnap")
	val is3DSenabled: Boolean = false
)

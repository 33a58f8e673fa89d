/*
 * Holds one payment transaction as sent to the Luka service, with Gson mapping each Kotlin
 * property to the Spanish JSON key named in its SerializedName annotation.
 */
package com.obtafen.lukasdk.services.luka.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.services.luka.CardOwner
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.google.gson.annotations.SerializedName

/**
 * traceId is the only required non-null value; the defaults are channelId 4, cardValidation false,
 * an empty ref, and null for the card, owner, token and card id.
 */
data class LukaTransaction(
    @SerializedName("EmailTarjetaHabiente")
    val cardOwnerEmail: String?,
    @SerializedName("IdCanal")
    val channelId: Int = 4,
    @SerializedName("IdTraza")
    val traceId: String,
    @SerializedName("Moneda")
    val currency: LukaCurrency?,
    @SerializedName("Monto")
    val amount: Double?,
    @SerializedName("Referencia")
    val ref: String? = "",
    @SerializedName("TarjetaCredito")
    val creditCard: CreditCard? = null,
    @SerializedName("TarjetaHabiente")
    val creditCardOwner: CardOwner? = null,
    @SerializedName("TokenBluesnap")
    val bluesnapToken: String? = null,
    @SerializedName("ValidacionTarjeta")
    val cardValidation: Boolean = false,
    @SerializedName("IdTarjetaCredito")
    val creditCardId: Long? = null,
)

package com.obtafen.lukasdk.services.luka.payment

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.services.luka.CardOwner
import com.google.gson.annotations.SerializedName

/**
 * Kotlin data class that represents a LUKA payment.
 *
 * @property channel the channel
 * @property creditCard the used credit card
 * @property paymentMethod the used payment method
 * @property description the description
 * @property userInfo some info about the user paying
 * @property amount the amount that has been charged
 * @property transactionId the id of this transaction
 * @property transactionMerchantId the merchant's transaction ID
 * @property traceId the trace id
 * @property isSuccessful has the payment been successful or not
 * @property originalAmount the original amount
 * @property usdAmount the amount charged expressed in US dollars
 * @property currency the currency used
 * @property processInfo information about the process
 * @property cardOwner the card owner
 */
data class LukaPayment(
    @SerializedName("Canal") val channel: String,
    @SerializedName("Descripcion") val description: String,
    @SerializedName("Exitoso") val isSuccessful: Boolean,
    @SerializedName("InfoProceso") val processInfo: LukaProcessInfo?,
    @SerializedName("InfoTarjeta") val creditCard: CreditCard?,
    @SerializedName("InfoUsuarioPagador") val userInfo: LukaPayer,
    @SerializedName("MedioDePago") val paymentMethod: String,
    @SerializedName("Moneda") val currency: LukaCurrency,
    @SerializedName("Monto") val amount: Double,
    @SerializedName("MontoOriginal") val originalAmount: Double?,
    @SerializedName("MontoUsd") val usdAmount: Double,
    @SerializedName("TarjetaHabiente") val cardOwner: CardOwner?,
    @SerializedName("TransaccionId") val transactionId: Long,
    @SerializedName("TransaccionMerchantId") val transactionMerchantId: Int,
    @SerializedName("TrazaId") val traceId: String
)

package com.obtafen.lukasdk.services.luka.transaction

import com.obtafen.lukasdk.LukaCurrency
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Kotlin data class that represents an authorized transaction.
 *
 * @property status the transaction status
 * @property currency the currency used in the transaction
 * @property cardNumber the number of the card used
 * @property id the transaction ID
 * @property date the date of the transaction
 * @property amount the amount of the transaction
 * @property statusId the transaction status ID
 * @property authorizationNumber the authorization number
 * @property serviceName the service name
 */
data class AuthorizedTransaction(
    @SerializedName("Estatus") val status: TransactionStatus,
    @SerializedName("Fecha") val date: Date,
    @SerializedName("Id") val id: Long,
    @SerializedName("IdEstatus") val statusId: Int,
    @SerializedName("Moneda") val currency: LukaCurrency,
    @SerializedName("Monto") val amount: Double,
    @SerializedName("NombreServicio") val serviceName: String,
    @SerializedName("NumeroAutorizaion") val authorizationNumber: String?,
    @SerializedName("NumeroTarjeta") val cardNumber: String
)

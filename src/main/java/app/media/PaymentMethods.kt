/*
 * Turns integer payment-method codes into PaymentMethod values that hold a string resource and an
 * icon resource, plus a wallet check. The companion's create makes a new factory and hands the
 * code to its when table. getDisplayName resolves the text through a Context. Unknown codes fall
 * back to a generic text and the card icon instead of failing.
 */
package app.media

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ridery.conductores.R

class PaymentMethods {

    companion object {

        @JvmStatic
        fun create(method: Int): PaymentMethod = PaymentMethodFactory().create(method)

        @JvmStatic
        fun getDisplayName(context: Context, method: Int): String = create(method).getText(context)

    }
    /**
     * The data-class equals compares index, textRes and iconRes. So codes 0 and 11 share text and
     * icon but are still unequal.
     */
    data class PaymentMethod (

            private val index: Int,
            @StringRes private val textRes: Int,
            @DrawableRes private val iconRes: Int
    ) {

        companion object {

            /**
             * isWallet is true only for codes in this list. For example 20 or 22 give true, while
             * 10 or 5 give false.
             */
            private val walletMethodIndexes = listOf(6, 7, 12, 20, 8, 14, 9, 16, 18, 22)
            private val walletIndex = listOf(5)

            private val cashMethodIndexes = listOf(1, 6)
            private val cardMethodIndexes = listOf(0, 11, 7, 12)
            private val zelleMethodIndexes = listOf(3, 13, 8, 14)
            private val pagoMovilMethodIndexes = listOf(4, 9)
            private val corporateMethodIndexes = listOf(10)
            private val posMethodIndexes = listOf(15, 16)
            private val debitCardMethodIndexes = listOf(17, 18)
            private val instantDebitMethodIndexes = listOf(21, 22)
        }

        /**
         * The string comes from the given Context, so it follows that Context's resource
         * configuration.
         */
        fun getText(context: Context): String {
            return context.getString(textRes)
        }

        fun isWallet(): Boolean {
            return index in walletMethodIndexes
        }

        /**
         * Resource ids print as raw integers, not as their names.
         */
        override fun toString(): String {
            return "PaymentMethod(index=$index, textRes=$textRes, iconRes=$iconRes)"
        }
    }

    class PaymentMethodFactory {
        /**
         * Codes that share a branch, such as 7 and 12, get the same text and icon but keep their
         * own index.
         */
        fun create(method: Int): PaymentMethod {
            return when (method) {
                0, 11 -> PaymentMethod(method, R.string.text_card, R.drawable.ic_card_pay) // Tarjeta
                1 -> PaymentMethod(method, R.string.text_cash, R.drawable.ic_new_cash) // Efectivo
                3, 13 -> PaymentMethod(method, R.string.text_zelle, R.drawable.ic_zelle_1) // Zelle
                4 -> PaymentMethod(method, R.string.text_pago_movil, R.drawable.pago_new_invoice) // PagoMóvil
                5 -> PaymentMethod(method, R.string.text_wallet, R.drawable.ic_new_wallet) // Billetera
                6 -> PaymentMethod(method, R.string.text_wallet_cash, R.drawable.ic_new_cash) // Billetera en efectivo
                7, 12 -> PaymentMethod(method, R.string.text_wallet_card, R.drawable.ic_card_pay) // Billetera con tarjeta
                8, 14 -> PaymentMethod(method, R.string.text_wallet_zelle, R.drawable.ic_zelle_1) // Billetera con Zelle
                9 -> PaymentMethod(method, R.string.text_wallet_pagomovil, R.drawable.pago_new_invoice) // Billetera con PagoMóvil
                10 -> PaymentMethod(method, R.string.text_corporate, R.drawable.ic_corporate) // Corporativo
                15 -> PaymentMethod(method, R.string.text_pos, R.drawable.ic_pos) // POS
                16 -> PaymentMethod(method, R.string.text_wallet_pos, R.drawable.ic_pos) // Billetera con POS
                17 -> PaymentMethod(method, R.string.text_debitcard, R.drawable.ic_card_pay) // Debit card
                18 -> PaymentMethod(method, R.string.text_wallet_debitcard, R.drawable.ic_card_pay) // Walet debit card
                19 -> PaymentMethod(method, R.string.text_card, R.drawable.ic_card_pay)
                20 -> PaymentMethod(method, R.string.text_wallet_card, R.drawable.ic_card_pay)
                21 -> PaymentMethod(method, R.string.text_instant_debit, R.drawable.ic_instant_debit) // INSTANT_DEBIT
                22 -> PaymentMethod(method, R.string.text_wallet_instant_debit, R.drawable.ic_instant_debit) // WALLET_INSTANT_DEBIT
                else -> PaymentMethod(method, R.string.text_other, R.drawable.ic_card_pay) // Valor por defecto para métodos desconocidos
            }
        }
    }
}

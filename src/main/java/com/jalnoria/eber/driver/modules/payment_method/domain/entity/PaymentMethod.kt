/*
 * UI model for one selectable payment option: it holds display data, mutable selection state and
 * error or info text, and reports changes through a callback that receives an Int and an
 * OptionsStates value.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.entity

import android.text.Spannable
import android.text.Spanned

import androidx.annotation.DrawableRes

/**
 * Not a data class, so instances compare by identity and have no copy().
 */
class PaymentMethod(
    val index: Int = 0,
    val name:String,
    @field:DrawableRes val icon: Int,
    var state:OptionsStates = OptionsStates.UNSELECTED,
    var error:String ="",
    var errorSpanned:Spannable? = null,
    val isOverdraft: Boolean = false,
    var balance: Double? = null,
    val showReloadWallet: Boolean = false,
    var info: Spanned? = null,
    var infoColor:Int? = null,
    val showAddCard:Boolean = false,
    var cardInfo:String? = null,
    val iconURL: String? = null,
    var igtf: Double = 0.0,
    var mode: Int = 0,
    val callback : (Int, OptionsStates) -> Unit,
)

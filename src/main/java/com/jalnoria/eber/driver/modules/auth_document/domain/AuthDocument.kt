/*
 * Holds the display and edit state of one entry in the document list: its name, upload and
 * approval flags, and optional expiry date, unique code, option list and extra parameter. Only
 * state, error, errorSpanned and info are var, so they are the fields expected to change after
 * creation. The callback sends an Int and a new AutDocOptionsStates back to whoever built the
 * entry.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain

import android.text.Spannable
import android.text.Spanned
import com.jalnoria.eber.driver.models.datamodels.OptionList
import com.jalnoria.eber.driver.modules.payment_method.presentation.adapter.AutDocOptionsStates

/**
 * As a plain class rather than a data class, two entries are equal only when they are the same
 * instance.
 */
class AuthDocument(
    val index: Int = 0,
    val name: String,
    var state: AutDocOptionsStates = AutDocOptionsStates.UNSELECTED,
    val isExpiredDate: Boolean = false,
    val expiredDate: String? = "",
    val isUniqueCode: Boolean = false,
    val uniqueCode: String = "",
    val option: Int = 0,
    val optionList: List<OptionList>?,
    val isOptionList: Boolean = false,
    val documentPicture: String? = "",
    val documentId: String? = "",
    val optionLabel: String? = "",
    val optionSelected: String? = "",
    val isDocumentExpired: Boolean = false,
    val maxLength: Int? = 10,
    val isUploaded: Int? = 0,
    val isApproved: Int? = 0,
    val isOtherParam: Boolean = false,
    val otherParamLabel: String? = "",
    val otherParamValue: String? = "",
    var error: String = "",
    var errorSpanned: Spannable? = null,
    var info: Spanned? = null,
    val callback: (Int, AutDocOptionsStates) -> Unit,
)

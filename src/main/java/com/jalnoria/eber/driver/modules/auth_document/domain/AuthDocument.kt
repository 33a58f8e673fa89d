package com.jalnoria.eber.driver.modules.auth_document.domain

import android.text.Spannable
import android.text.Spanned
import com.jalnoria.eber.driver.models.datamodels.OptionList
import com.jalnoria.eber.driver.modules.payment_method.presentation.adapter.AutDocOptionsStates

/**
 * Only state, error, errorSpanned and info can change after construction; all other fields stay as
 * created.
 */
class AuthDocument(
    private val index: Int = 0,
    private val name: String,
    private var state: AutDocOptionsStates = AutDocOptionsStates.UNSELECTED,
    private val isExpiredDate: Boolean = false,
    private val expiredDate: String? = "",
    private val isUniqueCode: Boolean = false,
    private val uniqueCode: String = "",
    private val option: Int = 0,
    private val optionList: List<OptionList>?,
    private val isOptionList: Boolean = false,
    private val documentPicture: String? = "",
    private val documentId: String? = "",
    private val optionLabel: String? = "",
    private val optionSelected: String? = "",
    private val isDocumentExpired: Boolean = false,
    private val maxLength: Int? = 10,
    private val isUploaded: Int? = 0,
    private val isApproved: Int? = 0,
    private val isOtherParam: Boolean = false,
    private val otherParamLabel: String? = "",
    private val otherParamValue: String? = "",
    private var error: String = "",
    private var errorSpanned: Spannable? = null,
    private var info: Spanned? = null,
    val callback: (Int, AutDocOptionsStates) -> Unit,
) {

    fun getName() = name
    fun getState() = state
    /**
     * Changing state here does not invoke callback, so listeners are notified only if the caller
     * calls it.
     */
    fun setState(state: AutDocOptionsStates) { this.state = state }
    fun isExpiredDate() = isExpiredDate
    fun getExpiredDate() = expiredDate
    fun isUniqueCode() = isUniqueCode
    fun getUniqueCode() = uniqueCode
    fun getOption() = option
    fun getOptionList() = optionList
    fun isOptionList() = isOptionList
    fun getDocumentPicture() = documentPicture
    fun getDocumentId() = documentId
    fun getOptionLabel() = optionLabel
    fun getOptionSelected() = optionSelected
    fun isDocumentExpired() = isDocumentExpired
    fun getMaxLength() = maxLength
    /**
     * Returns the raw Int? from the constructor rather than a Boolean, so callers must handle null
     * and compare the number themselves.
     */
    fun isUploaded() = isUploaded
    fun isApproved() = isApproved
    fun isOtherParam() = isOtherParam
    fun getOtherParamLabel() = otherParamLabel
    fun getOtherParamValue() = otherParamValue
    fun getError() = error
    fun setError(error: String) { this.error = error }
    fun getErrorSpanned() = errorSpanned
    fun setErrorSpanned(spanned: Spannable?) { this.errorSpanned = spanned }
    fun getInfo() = info
    fun setInfo(spanned: Spanned?) { this.info = spanned }
    fun getIndex() = index
}

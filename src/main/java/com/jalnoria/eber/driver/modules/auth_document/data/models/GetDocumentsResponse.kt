/*
 * Gson maps the JSON of a document-list response onto these data classes, matching each key to a
 * property through its SerializedName annotation. The outer class carries the status fields, the
 * message and the list read from the "providerdocument" key, and each list entry becomes a nested
 * Document. Every constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor, and a key absent from the JSON keeps its default value.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.models

import com.jalnoria.eber.driver.models.datamodels.OptionList
import com.jalnoria.eber.driver.models.datamodels.UniqueCode
import com.google.gson.annotations.SerializedName

/**
 * The documents list is nullable, so a caller reading it must handle a response that has no
 * "providerdocument" key. Of the four fields, only errorCode is a var.
 */
data class GetDocumentsResponse(
    @SerializedName("error_code")
    var errorCode: Int = 0,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("providerdocument")
    val documents: List<Document>? = null,
    @SerializedName("message")
    val message: String? = null
) {
    /**
     * isDocumentUploaded and isUploaded are typed as Int, not Boolean, so they are read as
     * numbers. Several Boolean flags sit beside the fields whose names they share: isUniqueCode
     * with uniqueCode and uniqueCodeModel, isOptionList with optionList, isOtherParam with the
     * otherParam fields, and isExpiredDate with expiredDate.
     */
    data class Document(
        @SerializedName("is_document_uploaded")
        var isDocumentUploaded: Int = 0,
        @SerializedName("error_code")
        val errorCode: Int = 0,
        @SerializedName("success")
        val success: Boolean = false,
        @SerializedName("is_unique_code")
        val isUniqueCode: Boolean = false,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("document_picture")
        val documentPicture: String? = null,
        @SerializedName("document_id")
        val documentId: String? = null,
        @SerializedName("expired_date")
        val expiredDate: String = "",
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("is_document_expired")
        val isDocumentExpired: Boolean = false,
        @SerializedName("is_expired_date")
        val isExpiredDate: Boolean = false,
        @SerializedName("unique_code")
        val uniqueCode: String = "",
        @SerializedName("is_uploaded")
        val isUploaded: Int = 0,
        @SerializedName("option")
        val option: Int = 0,
        @SerializedName("unique_code_model")
        val uniqueCodeModel: UniqueCode? = null,
        @SerializedName("option_list")
        val optionList: List<OptionList>? = null,
        @SerializedName("is_option_list")
        val isOptionList: Boolean = false,
        @SerializedName("option_selected")
        val optionSelected: String? = null,
        @SerializedName("option_label")
        val optionLabel: String? = null,
        @SerializedName("is_other_param")
        val isOtherParam: Boolean = false,
        @SerializedName("other_param_label")
        val otherParamLabel: String? = null,
        @SerializedName("other_param_value")
        val otherParamValue: String? = null
    )
}

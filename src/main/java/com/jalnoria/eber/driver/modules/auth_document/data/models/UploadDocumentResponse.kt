/*
 * Maps the JSON reply for an uploaded document into one flat Kotlin object through Gson's
 * SerializedName keys. It holds the status flags, the document record fields (ids, picture,
 * timestamps, expiry) and the unique-code and option-list details. It also holds the id of the
 * selected option.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.models

import com.jalnoria.eber.driver.models.datamodels.OptionList
import com.jalnoria.eber.driver.models.datamodels.UniqueCode
import com.google.gson.annotations.SerializedName

/**
 * isDocumentUploaded is the only var, so it is the only field that can be changed after parsing.
 * Some flags are Ints (is_document_uploaded, is_uploaded) while others are Booleans, following the
 * JSON types. Nullable fields default to null, and expiredDate and uniqueCode default to empty
 * strings.
 */
data class UploadDocumentResponse(

	@SerializedName("is_document_uploaded") var isDocumentUploaded :Int = 0,

	@SerializedName("error_code") val errorCode: Int = 0,

	@SerializedName("success") val success: Boolean = false,

	@SerializedName("is_unique_code") val isUniqueCode: Boolean = false,

	@SerializedName("created_at") val createdAt: String? = null,

	@SerializedName("document_picture") val documentPicture: String? = null,

	@SerializedName("document_id") val documentId: String? = null,

	@SerializedName("expired_date") val expiredDate: String = "",

	@SerializedName("updated_at") val updatedAt: String? = null,

	@SerializedName("user_id") val userId: String? = null,

	@SerializedName("name") val name: String? = null,

	@SerializedName("_id") val id: String? = null,

	@SerializedName("is_document_expired") val isDocumentExpired: Boolean = false,

	@SerializedName("is_expired_date") val isExpiredDate: Boolean = false,

	@SerializedName("unique_code") val uniqueCode: String = "",

	@SerializedName("is_uploaded") val isUploaded: Int = 0,

	@SerializedName("option") val option: Int = 0,

	@SerializedName("unique_code_model") val uniqueCodeModel: UniqueCode? = null,

	@SerializedName("option_list") val optionList: List<OptionList>? = null,

	@SerializedName("option_selected") val optionSelectedId : String? = null

)

package com.jalnoria.eber.driver.modules.auth_document.data.models

import com.jalnoria.eber.driver.models.datamodels.OptionList
import com.jalnoria.eber.driver.models.datamodels.UniqueCode
import eh.c_2

/**
 * isDocumentUploaded is the only var, so it can change after construction. Note isDocumentUploaded
 * and isUploaded are Ints, not Booleans. expiredDate and uniqueCode default to "" and are never
 * null, unlike the other strings.
 */
data class UploadDocumentResponse(

	@c_2("is_document_uploaded") var isDocumentUploaded :Int = 0,

	@c_2("error_code") val errorCode: Int = 0,

	@c_2("success") val success: Boolean = false,

	@c_2("is_unique_code") val isUniqueCode: Boolean = false,

	@c_2("created_at") val createdAt: String? = null,

	@c_2("document_picture") val documentPicture: String? = null,

	@c_2("document_id") val documentId: String? = null,

	@c_2("expired_date") val expiredDate: String = "",

	@c_2("updated_at") val updatedAt: String? = null,

	@c_2("user_id") val userId: String? = null,

	@c_2("name") val name: String? = null,

	@c_2("_id") val id: String? = null,

	@c_2("is_document_expired") val isDocumentExpired: Boolean = false,

	@c_2("is_expired_date") val isExpiredDate: Boolean = false,

	@c_2("unique_code") val uniqueCode: String = "",

	@c_2("is_uploaded") val isUploaded: Int = 0,

	@c_2("option") val option: Int = 0,

	@c_2("unique_code_model") val uniqueCodeModel: UniqueCode? = null,

	@c_2("option_list") val optionList: List<OptionList>? = null,

	@c_2("option_selected") val optionSelectedId : String? = null

)

/*
 * Carries the server's reply to a vehicle document upload; Gson maps each snake_case JSON key onto
 * the matching field.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.models

import com.google.gson.annotations.SerializedName

data class UploadVehicleDocumentResponse(
    @SerializedName("error_code")
    val errorCode: Int = 0,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("is_document_uploaded")
    var isDocumentUploaded: Int = 0
)

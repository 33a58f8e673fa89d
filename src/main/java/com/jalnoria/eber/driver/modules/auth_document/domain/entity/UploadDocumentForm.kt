/*
 * Gathers a document id, token, provider id, unique code, expiry date, selected option and picture
 * data into one object that Gson maps to JSON.
 */
package com.jalnoria.eber.driver.modules.auth_document.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Only pictureData has no default, so every caller must pass it, and its JSON key stays camelCase
 * unlike the others.
 */
data class UploadDocumentForm(@SerializedName("document_id") var documentId: String = ""
    ,@SerializedName("token") var token: String = ""
    ,@SerializedName("provider_id") var providerId: String = ""
    ,@SerializedName("unique_code") var uniqueCode: String = ""
    ,@SerializedName("expired_date") var expiredDate: String = ""
    ,@SerializedName("option_selected") var optionSelected: String = ""
    ,@SerializedName("pictureData") var pictureData: String)

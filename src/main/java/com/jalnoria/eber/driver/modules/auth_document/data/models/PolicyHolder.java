/*
 * Maps the "policy_holder" JSON object through Gson's @SerializedName keys. With no accessors, its
 * fields are filled only by Gson reflection.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.models;

import com.google.gson.annotations.SerializedName;

public class PolicyHolder {

	@SerializedName("_id")
	private String id;

	@SerializedName("document_type")
	private String documentType;

	@SerializedName("document_number")
	private String documentNumber;

	@SerializedName("names")
	private String names;

	@SerializedName("surnames")
	private String surnames;

	@SerializedName("email")
	private String email;

	@SerializedName("phone_number")
	private String phoneNumber;
}

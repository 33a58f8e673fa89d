/*
 * Maps one receipt entry from the "receipts" array of RCVData through Gson, with plain getters and
 * setters.
 */
package com.jalnoria.eber.driver.modules.auth_document.data.models;

import com.google.gson.annotations.SerializedName;

public class Receipts {

	@SerializedName("_id")
	private String id;

	@SerializedName("code")
	private String code;

	/**
	 * Kept as the server's text rather than a number, so callers must parse it before doing
	 * arithmetic.
	 */
	@SerializedName("amount")
	private String amount;

	@SerializedName("date_from")
	private String dateFrom;

	@SerializedName("date_until")
	private String dateUntil;

	@SerializedName("status")
	private String status;

	/**
	 * An int that stays 0 when the key is missing, so 0 cannot be told apart from an absent value.
	 */
	@SerializedName("quota_number")
	private int quotaNumber;

	public String getAmount() {
		return amount;
	}

	public String getCode() {
		return code;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateUntil() {
		return dateUntil;
	}

	public String getId() {
		return id;
	}

	public int getQuotaNumber() {
		return quotaNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateUntil(String dateUntil) {
		this.dateUntil = dateUntil;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setQuotaNumber(int quotaNumber) {
		this.quotaNumber = quotaNumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

/*
 * Holds the reply to an OTP send request: success, errorCode and message give the outcome, and
 * otpId carries the identifier string returned with it.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class SentOtpResponse {


    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the key is missing from the JSON, so getOtpId can return null even on a
     * reply Gson parsed without error.
     */
    @SerializedName("otp_id")
    private String otpId;
    @SerializedName("success")
    private boolean success;


    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getOtpId() {
        return otpId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

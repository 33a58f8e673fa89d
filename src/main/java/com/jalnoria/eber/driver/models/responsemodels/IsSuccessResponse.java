package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the endpoints that only report success, an error code or a message.
 */
public class IsSuccessResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("message")
    private String message;
    @SerializedName("is_active")
    private int isActive;

    public int getErrorCode() {
        return errorCode;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}

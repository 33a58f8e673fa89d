/*
 * Gson reply with a success flag, an error code and the bank details object, each read through its
 * getter.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.driver.models.datamodels.Bankdetails;

/**
 * The driver's bank account, null until the driver saves one.
 */
public class BankDetailResponse {

    @SerializedName("success")
    private boolean success;
    /**
     * Stays 0 when the reply has no error_code key.
     */
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("bankdetails")
    private Bankdetails bankdetails;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Bankdetails getBankdetails() {
        return bankdetails;
    }
}

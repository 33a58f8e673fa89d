package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A payment gateway the driver can choose.
 */
public class PaymentGateway {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}

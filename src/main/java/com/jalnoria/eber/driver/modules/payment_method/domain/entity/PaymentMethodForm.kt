/*
 * Request body holding only the provider id, serialized as provider_id.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.entity

import com.google.gson.annotations.SerializedName

 class PaymentMethodForm(
    @SerializedName("provider_id")
    var providerId:String = "",
)

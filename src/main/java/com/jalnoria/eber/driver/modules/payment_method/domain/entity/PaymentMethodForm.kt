package com.jalnoria.eber.driver.modules.payment_method.domain.entity

import eh.c_2

 /**
  * Holds only the provider id, which defaults to an empty string.
  */
 class PaymentMethodForm(
    @c_2("provider_id")
    var providerId:String = "",
)

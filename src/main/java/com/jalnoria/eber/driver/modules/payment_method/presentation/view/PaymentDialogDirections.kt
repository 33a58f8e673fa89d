/*
 * Provides the navigation action from the payment dialog to the trip fragment as a NavDirections
 * with no arguments, reachable only through the companion.
 */
package com.jalnoria.eber.driver.modules.payment_method.presentation.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ridery.conductores.R

public class PaymentDialogDirections private constructor() {
  public companion object {
    public fun actionPaymentDialogToTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentDialog_to_tripFragment)
  }
}

package com.jalnoria.eber.driver.modules.payment_method.presentation.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.findNavController
import app.ui.binding.PaymentMethodBinding
import com.jalnoria.eber.driver.modules.payment_method.presentation.PaymentMethodViewModel
import com.ridery.conductores.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentMethodActivity : Hilt_PaymentMethodActivity() {

    private lateinit var binding: PaymentMethodBinding
    private val viewModel: PaymentMethodViewModel by viewModels()

    /**
     * The view model is scoped to this activity, so it outlives recreation. Each onCreate still
     * reassigns it from the same intent extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the intent has no extras, none of the fields are set. A missing key gives 0.0, 0 or
        // false from the Bundle getters, and a missing string becomes an empty string through
        // orEmpty.
        intent.extras?.let { bundle ->
            viewModel.userId = bundle.getString("user_id").orEmpty()
            viewModel.tripAmount = bundle.getDouble("trip_amount")
            viewModel.dLatitude = bundle.getDouble("d_latitude")
            viewModel.dLongitude = bundle.getDouble("d_longitude")
            viewModel.destinationAddress = bundle.getString("destination_address").orEmpty()
            viewModel.latitude = bundle.getDouble("latitude")
            viewModel.longitude = bundle.getDouble("longitude")
            viewModel.sourceAddress = bundle.getString("source_address").orEmpty()
            viewModel.firstName = bundle.getString("first_name").orEmpty()
            viewModel.lastName = bundle.getString("last_name").orEmpty()
            viewModel.email = bundle.getString("email").orEmpty()
            viewModel.countryPhoneCode = bundle.getString("country_phone_code").orEmpty()
            viewModel.phone = bundle.getString("phone").orEmpty()
            viewModel.timezone = bundle.getString("timezone").orEmpty()
            viewModel.serviceTypeId = bundle.getString("service_type_id").orEmpty()
            // The fixed_price extra goes into estimatedFareTotal.
            viewModel.estimatedFareTotal = bundle.getDouble("fixed_price")
            viewModel.distance = bundle.getDouble("distance")
            viewModel.time = bundle.getDouble("time")
            viewModel.isSurgeHours = bundle.getInt("is_surge_hours")
            viewModel.surgeMultiplier = bundle.getDouble("surge_multiplier")
            viewModel.towingType = bundle.getInt("towing_type")
            viewModel.isZoneRechargeable = bundle.getBoolean("is_zone_rechargeable")
            viewModel.zonePickupId = bundle.getString("zone_pickup_id").orEmpty()
            viewModel.isUserRegister = bundle.getBoolean("isUserRegister")
            viewModel.cashIgtf = bundle.getDouble("cashIgtf")
            viewModel.cityType = bundle.getBoolean("cityType")
            viewModel.posIgtf = bundle.getDouble("posIgtf")
        }
    }

    /**
     * super is not called, so back only acts while the nav controller of main_container is on
     * paymentDialog, where it finishes the activity. On any other destination, pressing back does
     * nothing.
     */
    override fun onBackPressed() {
        val navHostFragment = findNavController(R.id.main_container)
        if (navHostFragment.currentDestination?.id == R.id.paymentDialog) {
            finish()
        }
    }

    /**
     * Admin approval and decline callbacks from the base class cause no action here.
     */
    override fun onAdminApproved() {

    }

    override fun onAdminDeclined() {

    }

    override fun onClick(v: View?) {

    }

    /**
     * Always reports false, whatever the screen state.
     */
    override fun isValidate(): Boolean {
        return false
    }

    /**
     * GPS and network changes are ignored on this screen.
     */
    override fun onGpsConnectionChanged(isGPSConnected: Boolean) { }

    override fun onNetworkConnectionChanged(isNetConnected: Boolean) {}

    override fun goWithBackArrow() {

    }

}

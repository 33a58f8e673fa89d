package com.jalnoria.eber.driver.modules.payment_method.domain.entity

import eh.c_2

/**
 * Every property has a default, so on the JVM the class also gets a no-argument constructor. An
 * unset field keeps 0, 0.0, false or an empty string, which cannot be told apart from a real zero,
 * such as a latitude of 0.0.
 */
data class ProviderCreateTripForm(
    @c_2("d_latitude") var d_latitude: Double = 0.0,
    @c_2("d_longitude") var d_longitude: Double = 0.0,
    @c_2("destination_address") var destinationAddress: String = "",
    @c_2("latitude") var latitude: Double = 0.0,
    @c_2("longitude") var longitude: Double = 0.0,
    @c_2("source_address") var sourceAddress: String = "",
    @c_2("provider_id") var providerId: String = "",
    @c_2("token") var token: String = "",
    @c_2("user_pay_cash") var userPayCash: Int = 0,
    @c_2("first_name") var firstName: String = "",
    @c_2("last_name") var lastName: String = "",
    @c_2("email") var email: String = "",
    @c_2("country_phone_code") var countryPhoneCode: String = "",
    @c_2("phone") var phone: String = "",
    @c_2("timezone") var timezone: String = "",
    @c_2("payment_mode") var paymentMode: Int = 0,
    @c_2("service_type_id") var serviceTypeId: String = "",
    @c_2("is_fixed_fare") var isFixedFare: Boolean = false,
    @c_2("fixed_price") var fixedPrice: Double = 0.0,
    @c_2("distance") var distance: Double = 0.0,
    @c_2("time") var time: Double = 0.0,
    @c_2("is_surge_hours") var isSurgeHours: Int = 0,
    @c_2("surge_multiplier") var surgeMultiplier: Double = 0.0,
    @c_2("igtf_tax_fee") var igtfTaxFee: Double = 0.0,
    @c_2("towing_type") var towingType: Int = 0,
    @c_2("is_zone_rechargeable") var isZoneRechargeable: Boolean = false,
    @c_2("zone_pickup_id") var zonePickupId: String = ""
)

/*
 * Holds the fields of a trip-creation request that Gson maps to and from JSON, with each wire key
 * fixed by its @SerializedName annotation rather than by the Kotlin property name.
 */
package com.jalnoria.eber.driver.modules.payment_method.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var with a non-null default of zero, false or an empty string, so an
 * instance can be built empty and filled field by field, and unset fields are still written to the
 * JSON. Several flags are typed differently: is_surge_hours and user_pay_cash are Int, while
 * is_fixed_fare and is_zone_rechargeable are Boolean.
 */
data class ProviderCreateTripForm(
    @SerializedName("d_latitude") var d_latitude: Double = 0.0,
    @SerializedName("d_longitude") var d_longitude: Double = 0.0,
    @SerializedName("destination_address") var destinationAddress: String = "",
    @SerializedName("latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") var longitude: Double = 0.0,
    @SerializedName("source_address") var sourceAddress: String = "",
    @SerializedName("provider_id") var providerId: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("user_pay_cash") var userPayCash: Int = 0,
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("last_name") var lastName: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("country_phone_code") var countryPhoneCode: String = "",
    @SerializedName("phone") var phone: String = "",
    @SerializedName("timezone") var timezone: String = "",
    @SerializedName("payment_mode") var paymentMode: Int = 0,
    @SerializedName("service_type_id") var serviceTypeId: String = "",
    @SerializedName("is_fixed_fare") var isFixedFare: Boolean = false,
    @SerializedName("fixed_price") var fixedPrice: Double = 0.0,
    @SerializedName("distance") var distance: Double = 0.0,
    @SerializedName("time") var time: Double = 0.0,
    @SerializedName("is_surge_hours") var isSurgeHours: Int = 0,
    @SerializedName("surge_multiplier") var surgeMultiplier: Double = 0.0,
    @SerializedName("igtf_tax_fee") var igtfTaxFee: Double = 0.0,
    @SerializedName("towing_type") var towingType: Int = 0,
    @SerializedName("is_zone_rechargeable") var isZoneRechargeable: Boolean = false,
    @SerializedName("zone_pickup_id") var zonePickupId: String = ""
)

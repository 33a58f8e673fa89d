package com.jalnoria.eber.driver.models.responsemodels

import com.jalnoria.eber.driver.models.datamodels.Shipment
import app.media.ApiConfig
import eh.c_2
import java.util.Locale

data class ApiPartnerShipment(
    @c_2("_id") val id: String,
    @c_2("corporate_id") val corporateId: String,
    @c_2("order_id") val orderId: String?,
    @c_2("pod_pin") val podPin: String?,
    @c_2("shop") val shop: Shop,
    @c_2("client") val client: User,
    @c_2("picker") val picker: User?,
    @c_2("shipment_details") val shipmentDetails: ShipmentDetails,
    @c_2("product_array") val productArray: List<Product>,
    @c_2("is_pos_paid") val posPaid: Boolean?,
) {
    /**
     * Uses the picker's name when one is assigned, then the shop name, then the shop's partner id.
     */
    val delivererName: String?
        get() = picker?.fullName ?: shop.name ?: shop.partnerId

    data class User(
        @c_2("_id") val id: String,
        @c_2("full_name") val fullName: String,
        @c_2("phone_mobile") val phoneMobile: String,
        @c_2("avatar_url") val avatarUrl: String?,
    )

    data class Shop(
        @c_2("_id") val id: String,
        @c_2("id") val partnerId: String,
        @c_2("name") val name: String?,
        @c_2("phone_mobile") val phoneMobile: String,
        @c_2("phone_fixed") val phoneFixed: String?,
        @c_2("location") val location: List<String>?,
        @c_2("url_shop_avatar") val imageUrl: String?,
    ) {
        val isNameAndImageSet get() = !name.isNullOrEmpty() && !imageUrl.isNullOrBlank()
    }

    data class ShipmentDetails(
        @c_2("_id") val id: String,
        @c_2("type") val type: String,
        @c_2("payment_type") val paymentType: String?,
        @c_2("payment_type_enum") val paymentTypeEnum: Int?,
        @c_2("weight") val weight: Double?,
        @c_2("weight_unit") val weightUnit: String?,
        @c_2("cost") val cost: Double?,
        @c_2("cost_bs") val costBs: Double?,
        @c_2("currency") val currencyIso: String?,
        @c_2("rif") val rif: String?,
        @c_2("origin_address_reference_point") val originAddressReferencePoint: String?,
    )

    data class Product(
        @c_2("_id") val id: String = "",
        @c_2("product_id") val productId: String = "",
        @c_2("image_url") val imageUrl: String? = null,
        @c_2("name") val name: String = "",
        @c_2("aisle") val hall: String? = null,
        @c_2("quantity") val quantity: Double = 0.0,
        @c_2("price") val price: Double = 0.0,
        @c_2("currency") val currencyIso: String = "",
    ) {
        /**
         * For example, "USD 3.50"; the decimal separator follows the device locale.
         */
        val formattedPrice get() = String.format(Locale.getDefault(), "%s %.2f", currencyIso, price)

        // True when the quantity has no fractional part within three decimals
        val isQuantityInteger get() = ((1e3 * quantity).toInt() == quantity.toInt() * 1000)
        /**
         * Fractional quantities map to 0, so plural lookups fall to the zero form; for example,
         * 2.0 gives 2 and 1.5 gives 0.
         */
        val quantityForPlurals get() = if (isQuantityInteger) quantity.toInt() else 0
        val formattedQuantity
            get() = if (isQuantityInteger) {
                quantity.toInt().toString()
            } else {
                // Shows three decimals in the device locale, e.g. 1.25 becomes "1.250", or "1,250"
                // where comma is the separator.
                String.format(Locale.getDefault(), "%.3f", quantity)
            }

        val hasHall
            get() = !hall.isNullOrEmpty()

        /**
         * Only name and image are taken from the shipment. Quantity stays 0.0, so
         * formattedQuantity shows "0".
         */
        constructor(shipment: Shipment) : this(
            name = shipment.packageDescription,
            imageUrl = shipment.userPicture,
        )
    }

    data class Config(
        @c_2("business_name") val businessName: String,
        @c_2("business_image") private val businessImage: String?,
        @c_2("color_tag") val colorTag: String?,
        @c_2("color_text") val colorText: String?,
        @c_2("show_instructions") val showInstructions: Boolean?,
        @c_2("instructions") private val allInstructions: Map<String, String>,
    ) {
        /**
         * The stored value is a path appended to BASE_URL; null when no image is set.
         */
        val businessImageUrl get() = businessImage?.let { ApiConfig.BASE_URL + it }
        /**
         * Lowercasing with Locale.ROOT keeps keys like "EN" matching under any device locale.
         * Falls back to "en", and returns null when neither key exists.
         */
        fun getInstructions(languageCode: String): String? =
            allInstructions[languageCode.lowercase(Locale.ROOT)] ?: allInstructions["en"]
    }
}

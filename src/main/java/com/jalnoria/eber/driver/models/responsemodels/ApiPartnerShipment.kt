/*
 * Models a partner shipment as it arrives from the server, with Gson mapping the JSON keys onto
 * nested shop, client, picker, details, product and config types. Computed properties derive
 * display values from the parsed fields: who delivers, whether a shop has a name and image,
 * formatted prices and quantities, and instructions for a language. All properties are vals, and
 * each custom getter recomputes its value on every read.
 */
package com.jalnoria.eber.driver.models.responsemodels

import com.jalnoria.eber.driver.models.datamodels.Shipment
import app.media.ApiConfig
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class ApiPartnerShipment(
    @SerializedName("_id") val id: String,
    @SerializedName("corporate_id") val corporateId: String,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("pod_pin") val podPin: String?,
    @SerializedName("shop") val shop: Shop,
    @SerializedName("client") val client: User,
    @SerializedName("picker") val picker: User?,
    @SerializedName("shipment_details") val shipmentDetails: ShipmentDetails,
    @SerializedName("product_array") val productArray: List<Product>,
    @SerializedName("is_pos_paid") val posPaid: Boolean?,
) {
    /**
     * Uses the picker's full name when a picker is present, otherwise the shop name, and then the
     * shop's partnerId field.
     */
    val delivererName: String?
        get() = picker?.fullName ?: shop.name ?: shop.partnerId

    data class User(
        @SerializedName("_id") val id: String,
        @SerializedName("full_name") val fullName: String,
        @SerializedName("phone_mobile") val phoneMobile: String,
        @SerializedName("avatar_url") val avatarUrl: String?,
    )

    data class Shop(
        @SerializedName("_id") val id: String,
        @SerializedName("id") val partnerId: String,
        @SerializedName("name") val name: String?,
        @SerializedName("phone_mobile") val phoneMobile: String,
        @SerializedName("phone_fixed") val phoneFixed: String?,
        @SerializedName("location") val location: List<String>?,
        @SerializedName("url_shop_avatar") val imageUrl: String?,
    ) {
        /**
         * The name need only be non-empty, so a name of just spaces still counts as set, while the
         * image URL must be non-blank.
         */
        val isNameAndImageSet get() = !name.isNullOrEmpty() && !imageUrl.isNullOrBlank()
    }

    data class ShipmentDetails(
        @SerializedName("_id") val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("payment_type") val paymentType: String?,
        @SerializedName("payment_type_enum") val paymentTypeEnum: Int?,
        @SerializedName("weight") val weight: Double?,
        @SerializedName("weight_unit") val weightUnit: String?,
        @SerializedName("cost") val cost: Double?,
        @SerializedName("cost_bs") val costBs: Double?,
        @SerializedName("currency") val currencyIso: String?,
        @SerializedName("rif") val rif: String?,
        @SerializedName("origin_address_reference_point") val originAddressReferencePoint: String?,
    )

    data class Product(
        @SerializedName("_id") val id: String = "",
        @SerializedName("product_id") val productId: String = "",
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("name") val name: String = "",
        @SerializedName("aisle") val hall: String? = null,
        @SerializedName("quantity") val quantity: Double = 0.0,
        @SerializedName("price") val price: Double = 0.0,
        @SerializedName("currency") val currencyIso: String = "",
    ) {
        /**
         * Uses the device locale, so currency "USD" with price 3.5 gives "USD 3.50", and some
         * locales use a comma as the decimal separator.
         */
        val formattedPrice get() = String.format(Locale.getDefault(), "%s %.2f", currencyIso, price)

        // True when the quantity has no fractional part within three decimals
        val isQuantityInteger get() = ((1e3 * quantity).toInt() == quantity.toInt() * 1000)
        /**
         * Any quantity judged non-integer gives 0 here. For example, 2.5 gives 2500 against 2000
         * and so yields 0, while 2.0004 truncates to 2000 and counts as the integer 2.
         */
        val quantityForPlurals get() = if (isQuantityInteger) quantity.toInt() else 0
        /**
         * Whole quantities print without decimals, such as "3". Others print three decimals in the
         * device locale, so 1.25 becomes "1.250".
         */
        val formattedQuantity
            get() = if (isQuantityInteger) {
                quantity.toInt().toString()
            } else {
                String.format(Locale.getDefault(), "%.3f", quantity)
            }

        val hasHall
            get() = !hall.isNullOrEmpty()

        /**
         * Only the name and image come from the Shipment. The ids and currency stay empty, and
         * quantity and price stay at zero.
         */
        constructor(shipment: Shipment) : this(
            name = shipment.packageDescription,
            imageUrl = shipment.userPicture,
        )
    }

    data class Config(
        @SerializedName("business_name") val businessName: String,
        @SerializedName("business_image") private val businessImage: String?,
        @SerializedName("color_tag") val colorTag: String?,
        @SerializedName("color_text") val colorText: String?,
        @SerializedName("show_instructions") val showInstructions: Boolean?,
        @SerializedName("instructions") private val allInstructions: Map<String, String>,
    ) {
        /**
         * Returns null when no image is given. Otherwise the server's path is appended to
         * ApiConfig.BASE_URL.
         */
        val businessImageUrl get() = businessImage?.let { ApiConfig.BASE_URL + it }
        /**
         * Lowercases the code before the lookup, so "ES" matches "es". A missing key falls back to
         * the "en" entry, and the result is null if that entry is also absent.
         */
        fun getInstructions(languageCode: String): String? =
            allInstructions[languageCode.lowercase(Locale.ROOT)] ?: allInstructions["en"]
    }
}

/*
 * Gson model for every field a trip reply may carry: ids and timestamps as strings, status flags
 * as ints or booleans, addresses and coordinate lists, the rider's contact details, and the fare
 * split into costs, fees and per-method payment amounts. Every field is read-only through its
 * getter. Only two members derive anything: getDestinationAddresses passes this object to
 * TripDestinationAddressKt.parseDestinationAddresses and returns its result, and getRoutesCount
 * counts the stops in routes, treating a missing list as zero. A key the reply omits leaves the
 * field null, 0 or false.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a trip as the trip, invoice and booking endpoints send it.
 */
public class Trip {

    @SerializedName("_id")
    private String id;
    /**
     * The numeric uniqueId is separate from the string id under _id; both are read from the reply,
     * and nothing here links them.
     */
    @SerializedName("unique_id")
    private int uniqueId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("currency")
    private String currency;
    /**
     * Two currency keys, currency and currencycode, are read independently; the code never relates
     * one to the other.
     */
    @SerializedName("currencycode")
    private String currencycode;
    @SerializedName("timezone")
    private String timezone;
    /**
     * Kept as an unparsed string, as is the timezone above it, so converting the scheduled start
     * time is left to callers.
     */
    @SerializedName("server_start_time_for_schedule")
    private String serverStartTimeForSchedule;
    @SerializedName("typename")
    private String typename;
    @SerializedName("typeimage")
    private String typeimage;
    /**
     * tripType and unit are int codes that nothing here interprets; callers must know the server's
     * numbering.
     */
    @SerializedName("trip_type")
    private int tripType;
    @SerializedName("unit")
    private int unit;
    /**
     * These status flags are ints, unlike isMultiStop and the other boolean flags further down, so
     * callers compare them against numbers instead of testing true or false.
     */
    @SerializedName("is_provider_status")
    private int isProviderStatus;
    @SerializedName("is_trip_end")
    private int isTripEnd;
    @SerializedName("is_trip_cancelled")
    private int isTripCancelled;
    @SerializedName("is_trip_cancelled_by_user")
    private int isTripCancelledByUser;
    @SerializedName("payment_mode")
    private int paymentMode;
    @SerializedName("payment_status")
    private int paymentStatus;
    @SerializedName("is_auto_pago")
    private int isAutoPago;
    @SerializedName("user_pay_cash")
    private int userPayCash;
    /**
     * total, distance and time arrive as doubles and are not recomputed from the cost fields
     * below, so they can only be taken as sent.
     */
    @SerializedName("total")
    private double total;
    @SerializedName("total_distance")
    private double totalDistance;
    @SerializedName("total_time")
    private double totalTime;
    @SerializedName("provider_service_fees")
    private double providerServiceFees;
    @SerializedName("source_address")
    private String sourceAddress;
    @SerializedName("destination_address")
    private String destinationAddress;
    /**
     * The coordinates come from camelCase keys, unlike most keys here, and the SerializedName must
     * match that spelling exactly. This code fixes neither the order nor the count of the numbers
     * in each list, and a missing key gives null.
     */
    @SerializedName("sourceLocation")
    private List<Double> sourceLocation;
    @SerializedName("destinationLocation")
    private List<Double> destinationLocation;
    @SerializedName("provider_arrived_time")
    private String providerArrivedTime;
    @SerializedName("provider_trip_end_time")
    private String providerTripEndTime;
    /**
     * The flag comes from its own key, while getRoutesCount looks only at the routes list, so
     * nothing forces the flag and the count to agree.
     */
    @SerializedName("is_multi_stop")
    private boolean isMultiStop;
    @SerializedName("is_provider_started")
    private boolean isProviderStarted;
    /**
     * Null when the key is missing. getRoutesCount guards against that, but getRoutes returns the
     * raw value, null included.
     */
    @SerializedName("routes")
    private List<RouteStop> routes;
    @SerializedName("is_from_api_partner")
    private boolean isFromApiPartner;
    @SerializedName("is_shipment")
    private boolean isShipment;
    @SerializedName("is_associate_trips")
    private boolean isAssociateTrips;
    @SerializedName("is_associate_driver_auto_assigned")
    private boolean isAssociatedDriverAutoAssigned;
    /**
     * The third-party flags and contact fields are read independently; nothing here blanks the
     * username or phone when isThirdPartyTrip is false.
     */
    @SerializedName("is_third_party_trip")
    private boolean isThirdPartyTrip;
    @SerializedName("is_third_party_call")
    private boolean isThirdPartyCall;
    @SerializedName("third_party_username")
    private String thirdPartyUsername;
    @SerializedName("third_party_phone")
    private String thirdPartyPhone;
    @SerializedName("user_full_name")
    private String userFullName;
    @SerializedName("user_phone")
    private String userPhone;
    @SerializedName("user_picture_url")
    private String userPictureUrl;
    /**
     * Stored as a double, so a rating such as 4.5 survives parsing; an absent key means 0.0.
     */
    @SerializedName("last_user_rating")
    private double lastUserRating;
    /**
     * A list of provider ids, null if the key is absent; nothing here checks whether any given
     * provider is in it.
     */
    @SerializedName("pre_accepted_provider_ids")
    private List<String> preAcceptedProviderIds;
    /**
     * fixedPrice comes from a separate key, and nothing here ties it to isFixedFare, so the price
     * is read even when the flag is false.
     */
    @SerializedName("is_fixed_fare")
    private boolean isFixedFare;
    @SerializedName("fixed_price")
    private double fixedPrice;
    @SerializedName("trip_type_amount")
    private double tripTypeAmount;
    @SerializedName("car_rental_id")
    private String carRentalId;
    /**
     * The fare parts from here down to tipAmount are independent doubles read from their own keys.
     * The class sums none of them, so total is never checked against them.
     */
    @SerializedName("distance_cost")
    private double distanceCost;
    @SerializedName("time_cost")
    private double timeCost;
    @SerializedName("waiting_time_cost")
    private double waitingTimeCost;
    @SerializedName("tax_fee")
    private double taxFee;
    @SerializedName("surge_fee")
    private double surgeFee;
    /**
     * The multiplier and the surge fee both arrive already computed. A missing key gives 0.0 for
     * each, so a zero multiplier may only mean the key was absent.
     */
    @SerializedName("surge_multiplier")
    private double surgeMultiplier;
    @SerializedName("toll_amount")
    private double tollAmount;
    @SerializedName("user_miscellaneous_fee")
    private double userMiscellaneousFee;
    /**
     * User-side and provider-side fees come as separate pairs, and each getter returns only its
     * own field; a caller that picks the wrong getter silently shows the other party's fee.
     */
    @SerializedName("user_tax_fee")
    private double userTaxFee;
    @SerializedName("provider_miscellaneous_fee")
    private double providerMiscellaneousFee;
    @SerializedName("provider_tax_fee")
    private double providerTaxFee;
    @SerializedName("referral_payment")
    private double referralPayment;
    @SerializedName("promo_payment")
    private double promoPayment;
    @SerializedName("corporate_payment")
    private double corporatePayment;
    @SerializedName("wallet_payment")
    private double walletPayment;
    /**
     * Taken as sent, not computed as total minus the payment amounts below.
     */
    @SerializedName("remaining_payment")
    private double remainingPayment;
    /**
     * Holds one amount per payment method. Nothing stops several of them from being non-zero on
     * the same trip, and nothing checks that they add up to total.
     */
    @SerializedName("card_payment")
    private double cardPayment;
    @SerializedName("yuno_payment")
    private double yunoPayment;
    @SerializedName("credicard_payment")
    private double credicardPayment;
    @SerializedName("debito_inmediato_payment")
    private double debitoInmediatoPayment;
    @SerializedName("zelle_payment")
    private double zellePayment;
    @SerializedName("zelle_ubii_payment")
    private double zelleUbiiPayment;
    @SerializedName("pos_payment")
    private double posPayment;
    @SerializedName("pago_movil_auto_payment")
    private double pagoMovilAutoPayment;
    @SerializedName("pago_movil_payment")
    private double pagoMovilPayment;
    @SerializedName("cash_payment")
    private double cashPayment;
    @SerializedName("corporate_waiting_time_cost")
    private double corporateWaitingTimeCost;
    @SerializedName("tip_amount")
    private double tipAmount;

    public String getCarRentalId() {
        return carRentalId;
    }

    public double getCardPayment() {
        return cardPayment;
    }

    public double getCashPayment() {
        return cashPayment;
    }

    public double getCorporatePayment() {
        return corporatePayment;
    }

    public double getCorporateWaitingTimeCost() {
        return corporateWaitingTimeCost;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getCredicardPayment() {
        return credicardPayment;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencycode() {
        return currencycode;
    }

    public double getDebitoInmediatoPayment() {
        return debitoInmediatoPayment;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public List<Double> getDestinationLocation() {
        return destinationLocation;
    }

    public double getDistanceCost() {
        return distanceCost;
    }

    public double getFixedPrice() {
        return fixedPrice;
    }

    public String getId() {
        return id;
    }

    public int getIsAutoPago() {
        return isAutoPago;
    }

    public int getIsProviderStatus() {
        return isProviderStatus;
    }

    public int getIsTripEnd() {
        return isTripEnd;
    }

    public int getIsTripCancelled() {
        return isTripCancelled;
    }

    public int getIsTripCancelledByUser() {
        return isTripCancelledByUser;
    }

    public double getLastUserRating() {
        return lastUserRating;
    }

    public double getPagoMovilAutoPayment() {
        return pagoMovilAutoPayment;
    }

    public double getPagoMovilPayment() {
        return pagoMovilPayment;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public double getPosPayment() {
        return posPayment;
    }

    public List<String> getPreAcceptedProviderIds() {
        return preAcceptedProviderIds;
    }

    public double getPromoPayment() {
        return promoPayment;
    }

    public String getProviderArrivedTime() {
        return providerArrivedTime;
    }

    public double getProviderMiscellaneousFee() {
        return providerMiscellaneousFee;
    }

    public double getProviderServiceFees() {
        return providerServiceFees;
    }

    public double getProviderTaxFee() {
        return providerTaxFee;
    }

    public String getProviderTripEndTime() {
        return providerTripEndTime;
    }

    public double getReferralPayment() {
        return referralPayment;
    }

    public double getRemainingPayment() {
        return remainingPayment;
    }

    public List<RouteStop> getRoutes() {
        return routes;
    }

    public String getServerStartTimeForSchedule() {
        return serverStartTimeForSchedule;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public List<Double> getSourceLocation() {
        return sourceLocation;
    }

    public double getSurgeFee() {
        return surgeFee;
    }

    public double getSurgeMultiplier() {
        return surgeMultiplier;
    }

    public double getTaxFee() {
        return taxFee;
    }

    public String getThirdPartyPhone() {
        return thirdPartyPhone;
    }

    public String getThirdPartyUsername() {
        return thirdPartyUsername;
    }

    public double getTimeCost() {
        return timeCost;
    }

    public String getTimezone() {
        return timezone;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public double getTollAmount() {
        return tollAmount;
    }

    public double getTotal() {
        return total;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public int getTripType() {
        return tripType;
    }

    public double getTripTypeAmount() {
        return tripTypeAmount;
    }

    public String getTypeimage() {
        return typeimage;
    }

    public String getTypename() {
        return typename;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public int getUnit() {
        return unit;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUserId() {
        return userId;
    }

    public double getUserMiscellaneousFee() {
        return userMiscellaneousFee;
    }

    public int getUserPayCash() {
        return userPayCash;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserPictureUrl() {
        return userPictureUrl;
    }

    public double getUserTaxFee() {
        return userTaxFee;
    }

    public double getWaitingTimeCost() {
        return waitingTimeCost;
    }

    public double getWalletPayment() {
        return walletPayment;
    }

    public double getYunoPayment() {
        return yunoPayment;
    }

    public double getZellePayment() {
        return zellePayment;
    }

    public double getZelleUbiiPayment() {
        return zelleUbiiPayment;
    }

    public boolean isAssociateTrips() {
        return isAssociateTrips;
    }

    public boolean isAssociatedDriverAutoAssigned() {
        return isAssociatedDriverAutoAssigned;
    }

    public boolean isFixedFare() {
        return isFixedFare;
    }

    public boolean isFromApiPartner() {
        return isFromApiPartner;
    }

    public boolean isMultiStop() {
        return isMultiStop;
    }

    public boolean isProviderStarted() {
        return isProviderStarted;
    }

    public boolean isShipment() {
        return isShipment;
    }

    public boolean isThirdPartyCall() {
        return isThirdPartyCall;
    }

    public boolean isThirdPartyTrip() {
        return isThirdPartyTrip;
    }

    /**
     * Delegates to the Kotlin top-level function in TripDestinationAddressKt, passing this trip.
     * The result is not cached here, so each call runs that function again.
     */
    public List<TripDestinationAddress> getDestinationAddresses() {
        return TripDestinationAddressKt.parseDestinationAddresses(this);
    }

    /**
     * For example, an absent routes key gives 0 instead of a NullPointerException, and a list of
     * three stops gives 3.
     */
    public int getRoutesCount() {
        return routes == null ? 0 : routes.size();
    }
}

/*
 * Holds one trip record as it arrives in JSON, with each private field bound to a JSON key through
 * Gson's @SerializedName, and exposes the fields through plain getters and setters that hold no
 * logic. Gson fills the fields by reflection after running the implicit no-argument constructor,
 * so parsing never goes through the setters; they serve code that builds or edits a record by
 * hand. Nothing here computes, checks or converts a value: totals, fees, flags, times and currency
 * figures stay exactly as sent, and changing one never updates another. A key missing from the
 * JSON leaves reference fields null and primitive fields zero, which decides whether a caller can
 * tell an absent value from a real zero.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor, equals, hashCode or toString is declared, so instances compare by identity: two
 * records parsed from the same JSON with the same "_id" are not equal under equals, and a set or
 * map keyed by them keeps both.
 */
public class Scheduledtrip {

    /**
     * The JSON key begins with underscores, so only the annotation ties it to this field; renaming
     * the Java field leaves parsing unchanged, while editing the annotation string breaks the
     * binding without any compile error.
     */
    @SerializedName("__v")
    private Integer v;
    /**
     * Held as the raw String from "_id"; nothing checks its format or that it is present, so getId
     * returns null when the key is absent.
     */
    @SerializedName("_id")
    private String id;
    /**
     * Time values in this class are kept as text and never parsed; if the JSON sends a number for
     * a String field, Gson keeps the number's literal text, so "1700" and 1700 both arrive as
     * "1700".
     */
    @SerializedName("accepted_time")
    private String acceptedTime;
    /**
     * Element types are not fixed: Gson turns each JSON element into a String, Double, Boolean,
     * Map or List according to its JSON kind, so a JSON 3 arrives as the Double 3.0. The explicit
     * null only restates the default and is overwritten whenever the key is present.
     */
    @SerializedName("accessibility")
    private List<Object> accessibility = null;
    /**
     * Same untyped element rule as accessibility; the class holds the two lists independently and
     * never checks that their sizes or contents match.
     */
    @SerializedName("accessibility_ids")
    private List<Object> accessibilityIds = null;
    /**
     * The admin currency text and its code are separate fields from currency and currencycode; no
     * value here links either pair to the numeric amounts.
     */
    @SerializedName("admin_currency")
    private String adminCurrency;
    @SerializedName("admin_currencycode")
    private String adminCurrencycode;
    @SerializedName("admin_name")
    private String adminName;
    @SerializedName("associate_driver_admin_id")
    private String associateDriverAdminId;
    @SerializedName("associate_driver_admin_name")
    private String associateDriverAdminName;
    @SerializedName("associate_driver_id")
    private String associateDriverId;
    @SerializedName("associate_driver_name")
    private String associateDriverName;
    /**
     * Amounts are primitive doubles, so a missing key leaves 0.0, and a JSON null is skipped by
     * Gson for primitive fields, leaving 0.0 as well; callers cannot tell "not sent" from "zero".
     */
    @SerializedName("base_distance_cost")
    private double baseDistanceCost;
    /**
     * Stored as sent; nothing here normalises the number to any range.
     */
    @SerializedName("bearing")
    private double bearing;
    /**
     * Kept only as a number; no method in this class multiplies or divides another amount by it.
     */
    @SerializedName("bolivares_currency_rates")
    private double bolivaresCurrencyRates;
    /**
     * Payment parts are binary doubles, so sums are inexact: a cardPayment of 0.1 plus a
     * cashPayment of 0.2 gives 0.30000000000000004, so compare totals with a tolerance or round
     * before display.
     */
    @SerializedName("card_payment")
    private double cardPayment;
    @SerializedName("cash_payment")
    private double cashPayment;
    @SerializedName("cancel_reason")
    private String cancelReason;
    @SerializedName("city_id")
    private String cityId;
    /**
     * Declared as Object, so the runtime type follows the JSON: a string arrives as String, an
     * object as a Map whose numbers are Doubles, and null or absence as null; callers need an
     * instanceof check before casting.
     */
    @SerializedName("confirmed_provider")
    private Object confirmedProvider;
    @SerializedName("corporate_payment")
    private double corporatePayment;
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("created_by_name")
    private String createdByName;
    @SerializedName("currency")
    private String currency;
    @SerializedName("currencycode")
    private String currencycode;
    /**
     * Singular Object field, separate from the currentProviders list below; setting one never
     * changes the other.
     */
    @SerializedName("current_provider")
    private Object currentProvider;
    /**
     * Untyped list like accessibility; null when the key is missing, empty only when the JSON
     * sends an empty array.
     */
    @SerializedName("current_providers")
    private List<Object> currentProviders = null;
    /**
     * Boxed Integer: null when absent, and Gson accepts only whole numbers, so 5 or 5.0 parse
     * while 5.5 fails the parse of the entire record.
     */
    @SerializedName("current_radius")
    private Integer currentRadius;
    @SerializedName("destination_address")
    private String destinationAddress;
    /**
     * The key is camelCase unlike most keys here and must match the JSON exactly, case included.
     * The list keeps the JSON array's order and length unchecked, so reading elements by index
     * needs a null and size check first; JSON integers arrive as Doubles.
     */
    @SerializedName("destinationLocation")
    private List<Double> destinationLocation = null;
    /**
     * Dispute markers are boxed Integers rather than Booleans, so the JSON must send numbers; a
     * true or false value here fails the whole parse.
     */
    @SerializedName("dispute_in_favour_of_provider")
    private Integer disputeInFavourOfProvider;
    @SerializedName("dispute_in_favour_of_user")
    private Integer disputeInFavourOfUser;
    /**
     * Plain text tag, stored and returned unchanged.
     */
    @SerializedName("complete_date_tag")
    private String completeDateTag;
    @SerializedName("distance_cost")
    private double distanceCost;
    @SerializedName("estimated_distance")
    private double estimatedDistance;
    @SerializedName("estimated_time")
    private double estimatedTime;
    /**
     * The est_ amounts are kept apart from the matching actual payment fields such as cardPayment;
     * nothing copies an estimate into an actual value or compares them.
     */
    @SerializedName("est_card_payment")
    private double estCardPayment;
    @SerializedName("est_cash_payment")
    private double estCashPayment;
    @SerializedName("est_wallet_payment")
    private double estWalletPayment;
    @SerializedName("est_zelle_payment")
    private double estZellePayment;
    @SerializedName("est_promo_payment")
    private double estPromoPayment;
    @SerializedName("est_pago_movil_payment")
    private double estPagoMovilPayment;
    /**
     * Like the other estimates, 0.0 when absent.
     */
    @SerializedName("est_pago_movil_auto_payment")
    private double estPagoMovilAutoPayment;
    /**
     * Boxed Integer, so it may be null; only whole numbers parse.
     */
    @SerializedName("final_pay_cash")
    private Integer finalPayCash;
    @SerializedName("fixed_price")
    private double fixedPrice;
    @SerializedName("full_cityname")
    private String fullCityname;
    @SerializedName("invoice_number")
    private String invoiceNumber;
    /**
     * Boolean flags take JSON true or false, and Gson also reads the strings "true" and "false"; a
     * number such as 1 fails the parse. Its getter and setter drop the "is" prefix:
     * getAmountRefund and setAmountRefund.
     */
    @SerializedName("is_amount_refund")
    private Boolean isAmountRefund;
    /**
     * Primitive int rather than Integer, so absence and JSON null both leave 0 and getIsAutoPago
     * can never return null.
     */
    @SerializedName("is_auto_pago")
    private int isAutoPago;
    /**
     * The is_ keys are split between Boolean and Integer types; this Integer one needs a JSON
     * number, so sending true here fails the parse, and the getter keeps the "Is" prefix.
     */
    @SerializedName("is_cancellation_fee")
    private Integer isCancellationFee;
    @SerializedName("is_favourite_provider")
    private Boolean isFavouriteProvider;
    @SerializedName("is_fixed_fare")
    private Boolean isFixedFare;
    /**
     * A String sitting among the flags; it is not tied to isPaymentChange or to the dispute
     * markers by any code here.
     */
    @SerializedName("payment_description_dispute")
    private String paymentDescriptionDispute;
    @SerializedName("is_min_fare_used")
    private Integer isMinFareUsed;
    /**
     * Boxed Integer flag; no code relates it to paymentStatus, isPendingPayments or
     * remainingPayment, so they can disagree if the JSON or a setter makes them.
     */
    @SerializedName("is_paid")
    private Integer isPaid;
    @SerializedName("is_payment_change")
    private Integer isPaymentChange;
    @SerializedName("is_pending_payments")
    private Integer isPendingPayments;
    @SerializedName("is_provider_accepted")
    private Integer isProviderAccepted;
    @SerializedName("is_provider_completed_api_called")
    private Integer isProviderCompletedApiCalled;
    @SerializedName("is_provider_earning_set_in_wallet")
    private Boolean isProviderEarningSetInWallet;
    @SerializedName("is_provider_invoice_show")
    private Integer isProviderInvoiceShow;
    @SerializedName("is_provider_rated")
    private Integer isProviderRated;
    @SerializedName("is_provider_status")
    private Integer isProviderStatus;
    /**
     * Boolean flag read through getScheduleTrip; it is held separately from isScheduleTripStart
     * and the schedule time strings.
     */
    @SerializedName("is_schedule_trip")
    private Boolean isScheduleTrip;
    @SerializedName("is_schedule_trip_start")
    private Boolean isScheduleTripStart;
    @SerializedName("is_surge_hours")
    private Integer isSurgeHours;
    @SerializedName("is_tip")
    private Boolean isTip;
    @SerializedName("is_toll")
    private Boolean isToll;
    @SerializedName("is_transfered")
    private Boolean isTransfered;
    /**
     * The overall cancelled flag and the three by-admin, by-provider and by-user flags are four
     * independent Integers; none is derived from the others here.
     */
    @SerializedName("is_trip_cancelled")
    private Integer isTripCancelled;
    @SerializedName("is_trip_cancelled_by_admin")
    private Integer isTripCancelledByAdmin;
    @SerializedName("is_trip_cancelled_by_provider")
    private Integer isTripCancelledByProvider;
    @SerializedName("is_trip_cancelled_by_user")
    private Integer isTripCancelledByUser;
    /**
     * Completed and end flags are separate Integers; a record may carry one set without the other.
     */
    @SerializedName("is_trip_completed")
    private Integer isTripCompleted;
    @SerializedName("is_trip_end")
    private Integer isTripEnd;
    /**
     * Boolean flag, read through getTripInsideZoneQueue.
     */
    @SerializedName("is_trip_inside_zone_queue")
    private Boolean isTripInsideZoneQueue;
    @SerializedName("is_user_invoice_show")
    private Integer isUserInvoiceShow;
    @SerializedName("is_user_rated")
    private Integer isUserRated;
    @SerializedName("is_wallet_set")
    private Integer isWalletSet;
    @SerializedName("no_of_time_send_request")
    private Integer noOfTimeSendRequest;
    /**
     * This amount is a double while pagoMovilPayment below is an Integer, so the two parse under
     * different rules.
     */
    @SerializedName("pago_movil_auto_payment")
    private double pagoMovilAutoPayment;
    /**
     * Boxed Integer, unlike the other payment amounts: 12 or 12.0 parse, but 12.5 fails the parse
     * of the whole record.
     */
    @SerializedName("pago_movil_payment")
    private Integer pagoMovilPayment;
    /**
     * Stored as sent; no code here derives it from total, fees or providerProfitPer.
     */
    @SerializedName("pay_to_provider")
    private double payToProvider;
    @SerializedName("payment_description")
    private String paymentDescription;
    @SerializedName("payment_image")
    private String paymentImage;
    @SerializedName("payment_intent_id")
    private String paymentIntentId;
    @SerializedName("tip_payment_intent_id")
    private String tipPaymentIntentId;
    /**
     * Primitive int, so a missing key reads back as 0, indistinguishable from a real mode 0.
     */
    @SerializedName("payment_mode")
    private int paymentMode;
    /**
     * Boxed Integer, null when absent.
     */
    @SerializedName("payment_status")
    private Integer paymentStatus;
    /**
     * Untyped list; JSON objects inside it arrive as Maps with Double numbers.
     */
    @SerializedName("payment_transaction")
    private List<Object> paymentTransaction = null;
    /**
     * Error code and message are two independent Strings, each null when absent.
     */
    @SerializedName("payment_error")
    private String paymentError;
    @SerializedName("payment_error_message")
    private String paymentErrorMessage;
    @SerializedName("promo_code")
    private String promoCode;
    @SerializedName("promo_payment")
    private double promoPayment;
    @SerializedName("promo_referral_amount")
    private double promoReferralAmount;
    @SerializedName("provider_app_version")
    private String providerAppVersion;
    @SerializedName("provider_arrived_time")
    private String providerArrivedTime;
    @SerializedName("provider_device_type")
    private String providerDeviceType;
    @SerializedName("provider_first_name")
    private String providerFirstName;
    @SerializedName("provider_have_cash")
    private double providerHaveCash;
    /**
     * Declared as Object while userId is a String, so its runtime type depends on the JSON: "p1"
     * gives a String, an object gives a Map.
     */
    @SerializedName("provider_id")
    private Object providerId;
    @SerializedName("provider_income_set_in_wallet")
    private double providerIncomeSetInWallet;
    @SerializedName("provider_language")
    private List<Object> providerLanguage = null;
    @SerializedName("provider_last_name")
    private String providerLastName;
    /**
     * camelCase key like sourceLocation and destinationLocation; element order and count come
     * straight from the JSON array.
     */
    @SerializedName("providerLocation")
    private List<Double> providerLocation = null;
    @SerializedName("provider_miscellaneous_fee")
    private double providerMiscellaneousFee;
    @SerializedName("provider_pay_cash")
    private Integer providerPayCash;
    /**
     * Stored as sent; no scaling or rounding happens here.
     */
    @SerializedName("provider_profit_per")
    private double providerProfitPer;
    @SerializedName("provider_service_fees")
    private double providerServiceFees;
    /**
     * The admin-currency figures sit beside the trip-currency ones with no conversion between them
     * in this class.
     */
    @SerializedName("provider_service_fees_in_admin_currency")
    private double providerServiceFeesInAdminCurrency;
    @SerializedName("provider_tax_fee")
    private double providerTaxFee;
    @SerializedName("provider_trip_end_time")
    private String providerTripEndTime;
    @SerializedName("provider_trip_start_time")
    private String providerTripStartTime;
    /**
     * Untyped list like the others; null when absent.
     */
    @SerializedName("providers_id_not_answered_trip")
    private List<Object> providersIdNotAnsweredTrip = null;
    @SerializedName("providers_id_that_rejected_trip")
    private List<Object> providersIdThatRejectedTrip = null;
    /**
     * Untyped list; element types follow the JSON kinds.
     */
    @SerializedName("received_trip_from_gender")
    private List<Object> receivedTripFromGender = null;
    @SerializedName("referral_payment")
    private double referralPayment;
    @SerializedName("refund_amount")
    private double refundAmount;
    /**
     * Stored independently of total and the payment parts; nothing subtracts one from the other
     * here.
     */
    @SerializedName("remaining_payment")
    private double remainingPayment;
    /**
     * Both schedule times are unparsed Strings; any comparison or timezone handling happens
     * outside this class.
     */
    @SerializedName("schedule_start_time")
    private String scheduleStartTime;
    @SerializedName("server_start_time_for_schedule")
    private String serverStartTimeForSchedule;
    @SerializedName("service_total_in_admin_currency")
    private double serviceTotalInAdminCurrency;
    @SerializedName("service_type_id")
    private String serviceTypeId;
    @SerializedName("source_address")
    private String sourceAddress;
    @SerializedName("sourceLocation")
    private List<Double> sourceLocation = null;
    @SerializedName("speed")
    private double speed;
    /**
     * Fee and multiplier are separate doubles; the class never multiplies with the multiplier.
     */
    @SerializedName("surge_fee")
    private double surgeFee;
    /**
     * A missing multiplier reads as 0.0, not 1.0, so a caller computing 10.0 times this value on
     * such a record gets 0.0.
     */
    @SerializedName("surge_multiplier")
    private double surgeMultiplier;
    @SerializedName("tax_fee")
    private double taxFee;
    @SerializedName("time_cost")
    private double timeCost;
    @SerializedName("toll_amount")
    private double tollAmount;
    /**
     * Base total as sent; the total_after_ stages below are independent stored numbers, so setting
     * one stage never recalculates another.
     */
    @SerializedName("total")
    private double total;
    @SerializedName("total_service_fees")
    private double totalServiceFees;
    @SerializedName("total_after_promo_payment")
    private double totalAfterPromoPayment;
    @SerializedName("total_after_referral_payment")
    private double totalAfterReferralPayment;
    @SerializedName("total_after_surge_fees")
    private double totalAfterSurgeFees;
    @SerializedName("total_after_tax_fees")
    private double totalAfterTaxFees;
    /**
     * Last of the stored stages; like the rest, 0.0 when absent.
     */
    @SerializedName("total_after_wallet_payment")
    private double totalAfterWalletPayment;
    @SerializedName("total_distance")
    private double totalDistance;
    @SerializedName("total_in_admin_currency")
    private double totalInAdminCurrency;
    @SerializedName("total_time")
    private double totalTime;
    /**
     * Boxed Integer, while totalTime is a double, so this key must hold a whole number.
     */
    @SerializedName("total_waiting_time")
    private Integer totalWaitingTime;
    @SerializedName("trace_id")
    private String traceId;
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("transaction_number")
    private String transactionNumber;
    @SerializedName("trip_service_city_type_id")
    private String tripServiceCityTypeId;
    /**
     * Primitive int, 0 when absent; tripTypeAmount beside it is a separate double.
     */
    @SerializedName("trip_type")
    private int tripType;
    @SerializedName("trip_type_amount")
    private double tripTypeAmount;
    @SerializedName("tipo_tarjeta")
    private String tipoTarjeta;
    @SerializedName("ultimos_cuatro_digitos")
    private String ultimosCuatroDigitos;
    @SerializedName("typename")
    private String typename;
    /**
     * Boxed Integer, null when absent, and separate from the String id and from userUniqueId.
     */
    @SerializedName("unique_id")
    private Integer uniqueId;
    /**
     * Boxed Integer; whole numbers only, null when absent.
     */
    @SerializedName("unit")
    private Integer unit;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("user_app_version")
    private String userAppVersion;
    @SerializedName("user_create_time")
    private String userCreateTime;
    @SerializedName("user_device_type")
    private String userDeviceType;
    @SerializedName("user_first_name")
    private String userFirstName;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_last_name")
    private String userLastName;
    @SerializedName("user_miscellaneous_fee")
    private double userMiscellaneousFee;
    @SerializedName("user_pay_cash")
    private Integer userPayCash;
    @SerializedName("user_tax_fee")
    private double userTaxFee;
    @SerializedName("user_type")
    private Integer userType;
    /**
     * Object-typed like providerId, so it may arrive as a String, a Map or null.
     */
    @SerializedName("user_type_id")
    private Object userTypeId;
    @SerializedName("user_unique_id")
    private Integer userUniqueId;
    @SerializedName("waiting_time_cost")
    private double waitingTimeCost;
    @SerializedName("wallet_payment")
    private double walletPayment;
    /**
     * Wallet counters are Integers, unlike walletPayment, which is a double; they must arrive as
     * whole numbers.
     */
    @SerializedName("wallet_refferal")
    private Integer walletRefferal;
    @SerializedName("wallet_real")
    private Integer walletReal;
    @SerializedName("zelle_payment")
    private double zellePayment;
    /**
     * Stored as text; no time value in this class is converted with it.
     */
    @SerializedName("timezone")
    private String timezone;
    /**
     * Double field; a JSON 2 reads back as 2.0.
     */
    @SerializedName("floor")
    private double floor;
    /**
     * String, so the value keeps whatever text the JSON sent.
     */
    @SerializedName("room_number")
    private String roomNumber;

    /**
     * The tip amount and the isTip flag are separate; setting an amount does not turn the flag on.
     */
    @SerializedName("tip_amount")
    private double tipAmount;

    /**
     * Getters return the field itself, with no defaulting: boxed and reference types may be null,
     * and lists come back as the same instance this object holds.
     */
    public String getAcceptedTime() {
        return acceptedTime;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this record; it is
     * null when the key was absent.
     */
    public List<Object> getAccessibility() {
        return accessibility;
    }

    public List<Object> getAccessibilityIds() {
        return accessibilityIds;
    }

    public String getAdminCurrency() {
        return adminCurrency;
    }

    public String getAdminCurrencycode() {
        return adminCurrencycode;
    }

    public String getAdminName() {
        return adminName;
    }

    /**
     * Returns the boxed Boolean unchanged; "if (getAmountRefund())" unboxes it and throws
     * NullPointerException when the key was missing.
     */
    public Boolean getAmountRefund() {
        return isAmountRefund;
    }

    public String getAssociateDriverAdminId() {
        return associateDriverAdminId;
    }

    public String getAssociateDriverAdminName() {
        return associateDriverAdminName;
    }

    public String getAssociateDriverId() {
        return associateDriverId;
    }

    public String getAssociateDriverName() {
        return associateDriverName;
    }

    public double getBaseDistanceCost() {
        return baseDistanceCost;
    }

    public double getBearing() {
        return bearing;
    }

    public double getBolivaresCurrencyRates() {
        return bolivaresCurrencyRates;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public double getCardPayment() {
        return cardPayment;
    }

    public double getCashPayment() {
        return cashPayment;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCompleteDateTag() {
        return completeDateTag;
    }

    /**
     * Returns whatever Gson built for the key, String, Map or null, so cast only after an
     * instanceof check.
     */
    public Object getConfirmedProvider() {
        return confirmedProvider;
    }

    public double getCorporatePayment() {
        return corporatePayment;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencycode() {
        return currencycode;
    }

    public Object getCurrentProvider() {
        return currentProvider;
    }

    public List<Object> getCurrentProviders() {
        return currentProviders;
    }

    /**
     * May return null; assigning it to an int throws NullPointerException.
     */
    public Integer getCurrentRadius() {
        return currentRadius;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    /**
     * May be null or shorter than a caller expects; check before reading by index.
     */
    public List<Double> getDestinationLocation() {
        return destinationLocation;
    }

    public Integer getDisputeInFavourOfProvider() {
        return disputeInFavourOfProvider;
    }

    public Integer getDisputeInFavourOfUser() {
        return disputeInFavourOfUser;
    }

    public double getDistanceCost() {
        return distanceCost;
    }

    public double getEstCardPayment() {
        return estCardPayment;
    }

    public double getEstCashPayment() {
        return estCashPayment;
    }

    public double getEstPagoMovilAutoPayment() {
        return estPagoMovilAutoPayment;
    }

    public double getEstPagoMovilPayment() {
        return estPagoMovilPayment;
    }

    public double getEstPromoPayment() {
        return estPromoPayment;
    }

    public double getEstWalletPayment() {
        return estWalletPayment;
    }

    public double getEstZellePayment() {
        return estZellePayment;
    }

    public double getEstimatedDistance() {
        return estimatedDistance;
    }

    public double getEstimatedTime() {
        return estimatedTime;
    }

    /**
     * Boxed Boolean named without the "is" prefix; null when absent.
     */
    public Boolean getFavouriteProvider() {
        return isFavouriteProvider;
    }

    public Integer getFinalPayCash() {
        return finalPayCash;
    }

    public Boolean getFixedFare() {
        return isFixedFare;
    }

    public double getFixedPrice() {
        return fixedPrice;
    }

    public double getFloor() {
        return floor;
    }

    public String getFullCityname() {
        return fullCityname;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Primitive return, never null; absence shows up as 0.
     */
    public int getIsAutoPago() {
        return isAutoPago;
    }

    public Integer getIsCancellationFee() {
        return isCancellationFee;
    }

    public Integer getIsMinFareUsed() {
        return isMinFareUsed;
    }

    /**
     * "getIsPaid() == 1" unboxes the Integer, so it throws NullPointerException when the key was
     * missing; "Integer.valueOf(1).equals(getIsPaid())" returns false instead.
     */
    public Integer getIsPaid() {
        return isPaid;
    }

    public Integer getIsPaymentChange() {
        return isPaymentChange;
    }

    public Integer getIsPendingPayments() {
        return isPendingPayments;
    }

    public Integer getIsProviderAccepted() {
        return isProviderAccepted;
    }

    public Integer getIsProviderCompletedApiCalled() {
        return isProviderCompletedApiCalled;
    }

    public Integer getIsProviderInvoiceShow() {
        return isProviderInvoiceShow;
    }

    public Integer getIsProviderRated() {
        return isProviderRated;
    }

    public Integer getIsProviderStatus() {
        return isProviderStatus;
    }

    public Integer getIsSurgeHours() {
        return isSurgeHours;
    }

    /**
     * Reports only this one flag; the reason and the by-whom flags need their own getters.
     */
    public Integer getIsTripCancelled() {
        return isTripCancelled;
    }

    public Integer getIsTripCancelledByAdmin() {
        return isTripCancelledByAdmin;
    }

    public Integer getIsTripCancelledByProvider() {
        return isTripCancelledByProvider;
    }

    public Integer getIsTripCancelledByUser() {
        return isTripCancelledByUser;
    }

    public Integer getIsTripCompleted() {
        return isTripCompleted;
    }

    public Integer getIsTripEnd() {
        return isTripEnd;
    }

    public Integer getIsUserInvoiceShow() {
        return isUserInvoiceShow;
    }

    public Integer getIsUserRated() {
        return isUserRated;
    }

    public Integer getIsWalletSet() {
        return isWalletSet;
    }

    public Integer getNoOfTimeSendRequest() {
        return noOfTimeSendRequest;
    }

    public double getPagoMovilAutoPayment() {
        return pagoMovilAutoPayment;
    }

    /**
     * Integer, unlike the other payment getters, which return double.
     */
    public Integer getPagoMovilPayment() {
        return pagoMovilPayment;
    }

    public double getPayToProvider() {
        return payToProvider;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getPaymentDescriptionDispute() {
        return paymentDescriptionDispute;
    }

    public String getPaymentError() {
        return paymentError;
    }

    public String getPaymentErrorMessage() {
        return paymentErrorMessage;
    }

    public String getPaymentImage() {
        return paymentImage;
    }

    public String getPaymentIntentId() {
        return paymentIntentId;
    }

    /**
     * Primitive int; 0 can mean either sent as 0 or not sent.
     */
    public int getPaymentMode() {
        return paymentMode;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public List<Object> getPaymentTransaction() {
        return paymentTransaction;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public double getPromoPayment() {
        return promoPayment;
    }

    public double getPromoReferralAmount() {
        return promoReferralAmount;
    }

    public String getProviderAppVersion() {
        return providerAppVersion;
    }

    public String getProviderArrivedTime() {
        return providerArrivedTime;
    }

    public String getProviderDeviceType() {
        return providerDeviceType;
    }

    public Boolean getProviderEarningSetInWallet() {
        return isProviderEarningSetInWallet;
    }

    public String getProviderFirstName() {
        return providerFirstName;
    }

    public double getProviderHaveCash() {
        return providerHaveCash;
    }

    /**
     * Object return type; the caller decides how to read the String or Map inside.
     */
    public Object getProviderId() {
        return providerId;
    }

    public double getProviderIncomeSetInWallet() {
        return providerIncomeSetInWallet;
    }

    public List<Object> getProviderLanguage() {
        return providerLanguage;
    }

    public String getProviderLastName() {
        return providerLastName;
    }

    /**
     * Same list rules as the other locations: live reference, unchecked length, possibly null.
     */
    public List<Double> getProviderLocation() {
        return providerLocation;
    }

    public double getProviderMiscellaneousFee() {
        return providerMiscellaneousFee;
    }

    public Integer getProviderPayCash() {
        return providerPayCash;
    }

    public double getProviderProfitPer() {
        return providerProfitPer;
    }

    public double getProviderServiceFees() {
        return providerServiceFees;
    }

    public double getProviderServiceFeesInAdminCurrency() {
        return providerServiceFeesInAdminCurrency;
    }

    public double getProviderTaxFee() {
        return providerTaxFee;
    }

    public String getProviderTripEndTime() {
        return providerTripEndTime;
    }

    public String getProviderTripStartTime() {
        return providerTripStartTime;
    }

    public List<Object> getProvidersIdNotAnsweredTrip() {
        return providersIdNotAnsweredTrip;
    }

    public List<Object> getProvidersIdThatRejectedTrip() {
        return providersIdThatRejectedTrip;
    }

    public List<Object> getReceivedTripFromGender() {
        return receivedTripFromGender;
    }

    public double getReferralPayment() {
        return referralPayment;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public double getRemainingPayment() {
        return remainingPayment;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    /**
     * Boolean getter without the "is" prefix; may be null.
     */
    public Boolean getScheduleTrip() {
        return isScheduleTrip;
    }

    public Boolean getScheduleTripStart() {
        return isScheduleTripStart;
    }

    public String getServerStartTimeForSchedule() {
        return serverStartTimeForSchedule;
    }

    public double getServiceTotalInAdminCurrency() {
        return serviceTotalInAdminCurrency;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public List<Double> getSourceLocation() {
        return sourceLocation;
    }

    public double getSpeed() {
        return speed;
    }

    public double getSurgeFee() {
        return surgeFee;
    }

    /**
     * Returns 0.0 for a record that lacked the key, so check it before multiplying.
     */
    public double getSurgeMultiplier() {
        return surgeMultiplier;
    }

    public double getTaxFee() {
        return taxFee;
    }

    public double getTimeCost() {
        return timeCost;
    }

    public String getTimezone() {
        return timezone;
    }
    /**
     * Named getTip though the field is isTip; may return null.
     */
    public Boolean getTip() {
        return isTip;
    }

    public double getTipAmount() {
        return tipAmount;
    }
    public String getTipPaymentIntentId() {
        return tipPaymentIntentId;
    }
    public String getTipoTarjeta() {
        return tipoTarjeta;
    }

    public Boolean getToll() {
        return isToll;
    }

    public double getTollAmount() {
        return tollAmount;
    }

    /**
     * Returns the stored base total, unaffected by any later setter call on fees or payments.
     */
    public double getTotal() {
        return total;
    }

    public double getTotalAfterPromoPayment() {
        return totalAfterPromoPayment;
    }

    public double getTotalAfterReferralPayment() {
        return totalAfterReferralPayment;
    }

    public double getTotalAfterSurgeFees() {
        return totalAfterSurgeFees;
    }

    public double getTotalAfterTaxFees() {
        return totalAfterTaxFees;
    }

    public double getTotalAfterWalletPayment() {
        return totalAfterWalletPayment;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public double getTotalInAdminCurrency() {
        return totalInAdminCurrency;
    }

    public double getTotalServiceFees() {
        return totalServiceFees;
    }

    public double getTotalTime() {
        return totalTime;
    }

    /**
     * Integer, possibly null, unlike getTotalTime, which returns a double.
     */
    public Integer getTotalWaitingTime() {
        return totalWaitingTime;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public Boolean getTransfered() {
        return isTransfered;
    }

    public Boolean getTripInsideZoneQueue() {
        return isTripInsideZoneQueue;
    }

    public String getTripServiceCityTypeId() {
        return tripServiceCityTypeId;
    }

    /**
     * Primitive int, 0 when absent.
     */
    public int getTripType() {
        return tripType;
    }

    public double getTripTypeAmount() {
        return tripTypeAmount;
    }

    public String getTypename() {
        return typename;
    }

    public String getUltimosCuatroDigitos() {
        return ultimosCuatroDigitos;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public Integer getUnit() {
        return unit;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserAppVersion() {
        return userAppVersion;
    }

    public String getUserCreateTime() {
        return userCreateTime;
    }

    public String getUserDeviceType() {
        return userDeviceType;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public double getUserMiscellaneousFee() {
        return userMiscellaneousFee;
    }

    public Integer getUserPayCash() {
        return userPayCash;
    }

    public double getUserTaxFee() {
        return userTaxFee;
    }

    public Integer getUserType() {
        return userType;
    }

    /**
     * Object return type, like getProviderId.
     */
    public Object getUserTypeId() {
        return userTypeId;
    }

    public Integer getUserUniqueId() {
        return userUniqueId;
    }

    /**
     * Returns the boxed value from "__v", possibly null.
     */
    public Integer getV() {
        return v;
    }

    public double getWaitingTimeCost() {
        return waitingTimeCost;
    }

    public double getWalletPayment() {
        return walletPayment;
    }

    public Integer getWalletReal() {
        return walletReal;
    }

    public Integer getWalletRefferal() {
        return walletRefferal;
    }

    public double getZellePayment() {
        return zellePayment;
    }

    /**
     * Setters store the argument as given, with no null, range or format check, and Gson does not
     * call them while parsing.
     */
    public void setAcceptedTime(String acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    /**
     * Keeps the caller's list instance, so later changes the caller makes to it show up in this
     * record.
     */
    public void setAccessibility(List<Object> accessibility) {
        this.accessibility = accessibility;
    }

    public void setAccessibilityIds(List<Object> accessibilityIds) {
        this.accessibilityIds = accessibilityIds;
    }

    public void setAdminCurrency(String adminCurrency) {
        this.adminCurrency = adminCurrency;
    }

    public void setAdminCurrencycode(String adminCurrencycode) {
        this.adminCurrencycode = adminCurrencycode;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    /**
     * The parameter name differs from the field, so the bare assignment writes the field without
     * "this.".
     */
    public void setAmountRefund(Boolean amountRefund) {
        isAmountRefund = amountRefund;
    }

    public void setAssociateDriverAdminId(String associateDriverAdminId) {
        this.associateDriverAdminId = associateDriverAdminId;
    }

    public void setAssociateDriverAdminName(String associateDriverAdminName) {
        this.associateDriverAdminName = associateDriverAdminName;
    }

    public void setAssociateDriverId(String associateDriverId) {
        this.associateDriverId = associateDriverId;
    }

    public void setAssociateDriverName(String associateDriverName) {
        this.associateDriverName = associateDriverName;
    }

    /**
     * Changes only this cost; total and the total_after_ stages keep their old values.
     */
    public void setBaseDistanceCost(double baseDistanceCost) {
        this.baseDistanceCost = baseDistanceCost;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setBolivaresCurrencyRates(double bolivaresCurrencyRates) {
        this.bolivaresCurrencyRates = bolivaresCurrencyRates;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCardPayment(double cardPayment) {
        this.cardPayment = cardPayment;
    }

    public void setCashPayment(double cashPayment) {
        this.cashPayment = cashPayment;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompleteDateTag(String completeDateTag) {
        this.completeDateTag = completeDateTag;
    }

    /**
     * Accepts any object.
     */
    public void setConfirmedProvider(Object confirmedProvider) {
        this.confirmedProvider = confirmedProvider;
    }

    public void setCorporatePayment(double corporatePayment) {
        this.corporatePayment = corporatePayment;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencycode(String currencycode) {
        this.currencycode = currencycode;
    }

    public void setCurrentProvider(Object currentProvider) {
        this.currentProvider = currentProvider;
    }

    public void setCurrentProviders(List<Object> currentProviders) {
        this.currentProviders = currentProviders;
    }

    /**
     * Accepts null, which getCurrentRadius then returns.
     */
    public void setCurrentRadius(Integer currentRadius) {
        this.currentRadius = currentRadius;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    /**
     * Stores the list reference; element order is not checked.
     */
    public void setDestinationLocation(List<Double> destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    public void setDisputeInFavourOfProvider(Integer disputeInFavourOfProvider) {
        this.disputeInFavourOfProvider = disputeInFavourOfProvider;
    }

    public void setDisputeInFavourOfUser(Integer disputeInFavourOfUser) {
        this.disputeInFavourOfUser = disputeInFavourOfUser;
    }

    public void setDistanceCost(double distanceCost) {
        this.distanceCost = distanceCost;
    }

    public void setEstCardPayment(double estCardPayment) {
        this.estCardPayment = estCardPayment;
    }

    public void setEstCashPayment(double estCashPayment) {
        this.estCashPayment = estCashPayment;
    }

    public void setEstPagoMovilAutoPayment(double estPagoMovilAutoPayment) {
        this.estPagoMovilAutoPayment = estPagoMovilAutoPayment;
    }

    public void setEstPagoMovilPayment(double estPagoMovilPayment) {
        this.estPagoMovilPayment = estPagoMovilPayment;
    }

    public void setEstPromoPayment(double estPromoPayment) {
        this.estPromoPayment = estPromoPayment;
    }

    public void setEstWalletPayment(double estWalletPayment) {
        this.estWalletPayment = estWalletPayment;
    }

    public void setEstZellePayment(double estZellePayment) {
        this.estZellePayment = estZellePayment;
    }

    public void setEstimatedDistance(double estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public void setEstimatedTime(double estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    /**
     * Bare assignment works because the parameter lacks the "is" prefix.
     */
    public void setFavouriteProvider(Boolean favouriteProvider) {
        isFavouriteProvider = favouriteProvider;
    }

    public void setFinalPayCash(Integer finalPayCash) {
        this.finalPayCash = finalPayCash;
    }

    public void setFixedFare(Boolean fixedFare) {
        isFixedFare = fixedFare;
    }

    public void setFixedPrice(double fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public void setFloor(double floor) {
        this.floor = floor;
    }

    public void setFullCityname(String fullCityname) {
        this.fullCityname = fullCityname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * Takes a primitive int, so the flag cannot be cleared to null; 0 is the only reset value.
     */
    public void setIsAutoPago(int isAutoPago) {
        this.isAutoPago = isAutoPago;
    }

    public void setIsCancellationFee(Integer isCancellationFee) {
        this.isCancellationFee = isCancellationFee;
    }

    public void setIsMinFareUsed(Integer isMinFareUsed) {
        this.isMinFareUsed = isMinFareUsed;
    }

    /**
     * Sets only this flag; paymentStatus, isPendingPayments and remainingPayment are left as they
     * were.
     */
    public void setIsPaid(Integer isPaid) {
        this.isPaid = isPaid;
    }

    public void setIsPaymentChange(Integer isPaymentChange) {
        this.isPaymentChange = isPaymentChange;
    }

    public void setIsPendingPayments(Integer isPendingPayments) {
        this.isPendingPayments = isPendingPayments;
    }

    public void setIsProviderAccepted(Integer isProviderAccepted) {
        this.isProviderAccepted = isProviderAccepted;
    }

    public void setIsProviderCompletedApiCalled(Integer isProviderCompletedApiCalled) {
        this.isProviderCompletedApiCalled = isProviderCompletedApiCalled;
    }

    public void setIsProviderInvoiceShow(Integer isProviderInvoiceShow) {
        this.isProviderInvoiceShow = isProviderInvoiceShow;
    }

    public void setIsProviderRated(Integer isProviderRated) {
        this.isProviderRated = isProviderRated;
    }

    public void setIsProviderStatus(Integer isProviderStatus) {
        this.isProviderStatus = isProviderStatus;
    }

    public void setIsSurgeHours(Integer isSurgeHours) {
        this.isSurgeHours = isSurgeHours;
    }

    /**
     * Does not touch the by-admin, by-provider or by-user flags, or the cancel reason.
     */
    public void setIsTripCancelled(Integer isTripCancelled) {
        this.isTripCancelled = isTripCancelled;
    }

    public void setIsTripCancelledByAdmin(Integer isTripCancelledByAdmin) {
        this.isTripCancelledByAdmin = isTripCancelledByAdmin;
    }

    public void setIsTripCancelledByProvider(Integer isTripCancelledByProvider) {
        this.isTripCancelledByProvider = isTripCancelledByProvider;
    }

    public void setIsTripCancelledByUser(Integer isTripCancelledByUser) {
        this.isTripCancelledByUser = isTripCancelledByUser;
    }

    public void setIsTripCompleted(Integer isTripCompleted) {
        this.isTripCompleted = isTripCompleted;
    }

    public void setIsTripEnd(Integer isTripEnd) {
        this.isTripEnd = isTripEnd;
    }

    public void setIsUserInvoiceShow(Integer isUserInvoiceShow) {
        this.isUserInvoiceShow = isUserInvoiceShow;
    }

    public void setIsUserRated(Integer isUserRated) {
        this.isUserRated = isUserRated;
    }

    public void setIsWalletSet(Integer isWalletSet) {
        this.isWalletSet = isWalletSet;
    }

    public void setNoOfTimeSendRequest(Integer noOfTimeSendRequest) {
        this.noOfTimeSendRequest = noOfTimeSendRequest;
    }

    public void setPagoMovilAutoPayment(double pagoMovilAutoPayment) {
        this.pagoMovilAutoPayment = pagoMovilAutoPayment;
    }

    /**
     * Integer argument, matching the field and not the double est_ counterpart.
     */
    public void setPagoMovilPayment(Integer pagoMovilPayment) {
        this.pagoMovilPayment = pagoMovilPayment;
    }

    public void setPayToProvider(double payToProvider) {
        this.payToProvider = payToProvider;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public void setPaymentDescriptionDispute(String paymentDescriptionDispute) {
        this.paymentDescriptionDispute = paymentDescriptionDispute;
    }

    public void setPaymentError(String paymentError) {
        this.paymentError = paymentError;
    }

    public void setPaymentErrorMessage(String paymentErrorMessage) {
        this.paymentErrorMessage = paymentErrorMessage;
    }

    public void setPaymentImage(String paymentImage) {
        this.paymentImage = paymentImage;
    }

    public void setPaymentIntentId(String paymentIntentId) {
        this.paymentIntentId = paymentIntentId;
    }

    /**
     * Primitive int, so no null can be stored.
     */
    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentTransaction(List<Object> paymentTransaction) {
        this.paymentTransaction = paymentTransaction;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoPayment(double promoPayment) {
        this.promoPayment = promoPayment;
    }

    public void setPromoReferralAmount(double promoReferralAmount) {
        this.promoReferralAmount = promoReferralAmount;
    }

    public void setProviderAppVersion(String providerAppVersion) {
        this.providerAppVersion = providerAppVersion;
    }

    public void setProviderArrivedTime(String providerArrivedTime) {
        this.providerArrivedTime = providerArrivedTime;
    }

    public void setProviderDeviceType(String providerDeviceType) {
        this.providerDeviceType = providerDeviceType;
    }

    public void setProviderEarningSetInWallet(Boolean providerEarningSetInWallet) {
        isProviderEarningSetInWallet = providerEarningSetInWallet;
    }

    public void setProviderFirstName(String providerFirstName) {
        this.providerFirstName = providerFirstName;
    }

    public void setProviderHaveCash(double providerHaveCash) {
        this.providerHaveCash = providerHaveCash;
    }

    /**
     * Any object is accepted.
     */
    public void setProviderId(Object providerId) {
        this.providerId = providerId;
    }

    public void setProviderIncomeSetInWallet(double providerIncomeSetInWallet) {
        this.providerIncomeSetInWallet = providerIncomeSetInWallet;
    }

    public void setProviderLanguage(List<Object> providerLanguage) {
        this.providerLanguage = providerLanguage;
    }

    public void setProviderLastName(String providerLastName) {
        this.providerLastName = providerLastName;
    }

    /**
     * Stores the given list reference without a length check.
     */
    public void setProviderLocation(List<Double> providerLocation) {
        this.providerLocation = providerLocation;
    }

    public void setProviderMiscellaneousFee(double providerMiscellaneousFee) {
        this.providerMiscellaneousFee = providerMiscellaneousFee;
    }

    public void setProviderPayCash(Integer providerPayCash) {
        this.providerPayCash = providerPayCash;
    }

    public void setProviderProfitPer(double providerProfitPer) {
        this.providerProfitPer = providerProfitPer;
    }

    public void setProviderServiceFees(double providerServiceFees) {
        this.providerServiceFees = providerServiceFees;
    }

    public void setProviderServiceFeesInAdminCurrency(double providerServiceFeesInAdminCurrency) {
        this.providerServiceFeesInAdminCurrency = providerServiceFeesInAdminCurrency;
    }

    public void setProviderTaxFee(double providerTaxFee) {
        this.providerTaxFee = providerTaxFee;
    }

    public void setProviderTripEndTime(String providerTripEndTime) {
        this.providerTripEndTime = providerTripEndTime;
    }

    public void setProviderTripStartTime(String providerTripStartTime) {
        this.providerTripStartTime = providerTripStartTime;
    }

    public void setProvidersIdNotAnsweredTrip(List<Object> providersIdNotAnsweredTrip) {
        this.providersIdNotAnsweredTrip = providersIdNotAnsweredTrip;
    }

    public void setProvidersIdThatRejectedTrip(List<Object> providersIdThatRejectedTrip) {
        this.providersIdThatRejectedTrip = providersIdThatRejectedTrip;
    }

    public void setReceivedTripFromGender(List<Object> receivedTripFromGender) {
        this.receivedTripFromGender = receivedTripFromGender;
    }

    public void setReferralPayment(double referralPayment) {
        this.referralPayment = referralPayment;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRemainingPayment(double remainingPayment) {
        this.remainingPayment = remainingPayment;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    /**
     * Changes only this flag, not isScheduleTripStart or the schedule times.
     */
    public void setScheduleTrip(Boolean scheduleTrip) {
        isScheduleTrip = scheduleTrip;
    }

    public void setScheduleTripStart(Boolean scheduleTripStart) {
        isScheduleTripStart = scheduleTripStart;
    }

    public void setServerStartTimeForSchedule(String serverStartTimeForSchedule) {
        this.serverStartTimeForSchedule = serverStartTimeForSchedule;
    }

    public void setServiceTotalInAdminCurrency(double serviceTotalInAdminCurrency) {
        this.serviceTotalInAdminCurrency = serviceTotalInAdminCurrency;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public void setSourceLocation(List<Double> sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setSurgeFee(double surgeFee) {
        this.surgeFee = surgeFee;
    }

    /**
     * Stores the multiplier only; surgeFee and the totals do not change.
     */
    public void setSurgeMultiplier(double surgeMultiplier) {
        this.surgeMultiplier = surgeMultiplier;
    }

    public void setTaxFee(double taxFee) {
        this.taxFee = taxFee;
    }

    public void setTimeCost(double timeCost) {
        this.timeCost = timeCost;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
    /**
     * The parameter is named value, so the field is reached through this.isTip.
     */
    public void setTip(Boolean value){
        this.isTip = value;
    }

    /**
     * Does not set the isTip flag; callers that need both must call setTip as well.
     */
    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setTipPaymentIntentId(String tipPaymentIntentId) {
        this.tipPaymentIntentId = tipPaymentIntentId;
    }
    public void setTipoTarjeta(String tipoTarjeta) {
        this.tipoTarjeta = tipoTarjeta;
    }


    /**
     * The parameter has the same name as the field, so "this." is what makes the assignment write
     * the field; without it the parameter would assign to itself and the field would stay
     * unchanged.
     */
    public void setToll(Boolean isToll) {
        this.isToll = isToll;
    }

    /**
     * Amount only; the isToll flag is set separately through setToll.
     */
    public void setTollAmount(double tollAmount) {
        this.tollAmount = tollAmount;
    }

    /**
     * Stores the number as is; no stage or payment part is recalculated.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setTotalAfterPromoPayment(double totalAfterPromoPayment) {
        this.totalAfterPromoPayment = totalAfterPromoPayment;
    }

    public void setTotalAfterReferralPayment(double totalAfterReferralPayment) {
        this.totalAfterReferralPayment = totalAfterReferralPayment;
    }

    public void setTotalAfterSurgeFees(double totalAfterSurgeFees) {
        this.totalAfterSurgeFees = totalAfterSurgeFees;
    }

    public void setTotalAfterTaxFees(double totalAfterTaxFees) {
        this.totalAfterTaxFees = totalAfterTaxFees;
    }

    /**
     * Independent of walletPayment and the earlier total stages.
     */
    public void setTotalAfterWalletPayment(double totalAfterWalletPayment) {
        this.totalAfterWalletPayment = totalAfterWalletPayment;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalInAdminCurrency(double totalInAdminCurrency) {
        this.totalInAdminCurrency = totalInAdminCurrency;
    }

    public void setTotalServiceFees(double totalServiceFees) {
        this.totalServiceFees = totalServiceFees;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Accepts null, unlike the primitive-typed setters.
     */
    public void setTotalWaitingTime(Integer totalWaitingTime) {
        this.totalWaitingTime = totalWaitingTime;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    /**
     * Bare assignment, since the parameter name lacks the "is" prefix.
     */
    public void setTransfered(Boolean transfered) {
        isTransfered = transfered;
    }

    public void setTripInsideZoneQueue(Boolean tripInsideZoneQueue) {
        isTripInsideZoneQueue = tripInsideZoneQueue;
    }

    public void setTripServiceCityTypeId(String tripServiceCityTypeId) {
        this.tripServiceCityTypeId = tripServiceCityTypeId;
    }

    /**
     * Primitive int; tripTypeAmount is set separately.
     */
    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public void setTripTypeAmount(double tripTypeAmount) {
        this.tripTypeAmount = tripTypeAmount;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setUltimosCuatroDigitos(String ultimosCuatroDigitos) {
        this.ultimosCuatroDigitos = ultimosCuatroDigitos;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserAppVersion(String userAppVersion) {
        this.userAppVersion = userAppVersion;
    }

    public void setUserCreateTime(String userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public void setUserDeviceType(String userDeviceType) {
        this.userDeviceType = userDeviceType;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public void setUserMiscellaneousFee(double userMiscellaneousFee) {
        this.userMiscellaneousFee = userMiscellaneousFee;
    }

    public void setUserPayCash(Integer userPayCash) {
        this.userPayCash = userPayCash;
    }

    public void setUserTaxFee(double userTaxFee) {
        this.userTaxFee = userTaxFee;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Any object is accepted, matching the Object field.
     */
    public void setUserTypeId(Object userTypeId) {
        this.userTypeId = userTypeId;
    }

    public void setUserUniqueId(Integer userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    /**
     * Writes the field bound to "__v"; accepts null.
     */
    public void setV(Integer v) {
        this.v = v;
    }

    public void setWaitingTimeCost(double waitingTimeCost) {
        this.waitingTimeCost = waitingTimeCost;
    }

    public void setWalletPayment(double walletPayment) {
        this.walletPayment = walletPayment;
    }

    public void setWalletReal(Integer walletReal) {
        this.walletReal = walletReal;
    }

    public void setWalletRefferal(Integer walletRefferal) {
        this.walletRefferal = walletRefferal;
    }

    /**
     * Last setter; like the rest it only stores the number, leaving totals untouched.
     */
    public void setZellePayment(double zellePayment) {
        this.zellePayment = zellePayment;
    }

}

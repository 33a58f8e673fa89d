/*
 * Wraps one private SharedPreferences file as a single instance per process, with a typed getter
 * or setter for each key. Each setter opens its own editor and commits with apply, so later reads
 * see the value at once while the disk write happens in the background. Writes that change two
 * keys together, such as putLastLocation, putLastNotificationDate and clearTripState, use a single
 * edit. Doubles are kept as strings and objects as Gson JSON. The shipment picture keys carry the
 * current trip id as a suffix, so putTripId must run first for them to address the right trip.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.jalnoria.eber.driver.models.datamodels.Category;
import com.jalnoria.eber.driver.models.responsemodels.ProviderSuspensionDetails;

import java.util.Date;

import kotlin.jvm.JvmClassMappingKt;

/**
 * The app's stored state: the session, the driver's data and the server's settings, kept in
 * SharedPreferences, one key per value.
 */
public class PreferenceHelper {
    /**
     * Created on the first getInstance call; getInstance is synchronized, so concurrent first
     * calls still build only one.
     */
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // MODE_PRIVATE limits the file to this app's user id.
        preferences = context.getSharedPreferences("eber_driver_pref", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the shared instance never keeps the calling
            // activity alive.
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Gives the raw preferences for keys without a typed method; anything written through it
     * shares this file and its key names with the methods below.
     */
    public SharedPreferences unbox() {
        return preferences;
    }

    public String getSessionToken() {
        // Null when no session has been stored or after clearTripState, unlike most string getters
        // here, which default to "".
        return preferences.getString("session_token", null);
    }

    public String getProviderId() {
        return preferences.getString("provider_id", null);
    }

    public String getStripePublishableKey() {
        return preferences.getString("stripe_publishable_key", null);
    }

    /** The Google key the server sends for this app. */
    public String getGoogleApiKey() {
        return preferences.getString("google_key", null);
    }

    /** The app's language, Spanish unless the driver picked another. */
    public String getLanguage() {
        // LocaleHelper.wrap turns "es" into Spanish for Spain and any other value into US English.
        return preferences.getString("language", "es");
    }

    public String getCurrencyCode() {
        // CurrencyFormatHelper reads this once when it is built, so a later putWalletCurrencyCode
        // reaches it only through updateCurrencyCode.
        return preferences.getString("wallet_currency_code", "USD");
    }

    public void putSessionToken(String value) {
        // apply returns before the disk write; a value is lost only if the process dies before
        // that write finishes.
        preferences.edit().putString("session_token", value).apply();
    }

    public void putProviderId(String value) {
        preferences.edit().putString("provider_id", value).apply();
    }

    public void putPhoneNumber(String value) {
        // getPhoneNumber reads this key back, with null when it was never written.
        preferences.edit().putString("phone_number", value).apply();
    }

    public void putBio(String value) {
        preferences.edit().putString("bio", value).apply();
    }

    public void putAddress(String value) {
        preferences.edit().putString("address", value).apply();
    }

    public void putFirstName(String value) {
        preferences.edit().putString("first_name", value).apply();
    }

    public void putLastName(String value) {
        preferences.edit().putString("last_name", value).apply();
    }

    public void putProfilePic(String value) {
        preferences.edit().putString("profile_pic", value).apply();
    }

    public void putCountryPhoneCode(String value) {
        preferences.edit().putString("country_phone_code", value).apply();
    }

    public void putGender(String value) {
        preferences.edit().putString("gender", value).apply();
    }

    public void putEmail(String value) {
        preferences.edit().putString("email", value).apply();
    }

    public void putCity(String value) {
        preferences.edit().putString("city", value).apply();
    }

    public void putCityId(String value) {
        preferences.edit().putString("city_id", value).apply();
    }

    public void putCreatedAt(String value) {
        preferences.edit().putString("created_at", value).apply();
    }

    public void putWalletCurrencyCode(String value) {
        // Same key that getCurrencyCode reads, with "USD" as the fallback.
        preferences.edit().putString("wallet_currency_code", value).apply();
    }

    public void putSocialId(String value) {
        preferences.edit().putString("social_id", value).apply();
    }

    public void putLoginBy(String value) {
        preferences.edit().putString("login_by", value).apply();
    }

    public void putReferralCode(String value) {
        preferences.edit().putString("referral_code", value).apply();
    }

    public void putPartnerEmail(String value) {
        preferences.edit().putString("partner_email", value).apply();
    }

    public void putSupportContact(String value) {
        // getWhatsAppNumber reads this key, and isWhatsAppSupportEnabled depends on it.
        preferences.edit().putString("support_contact", value).apply();
    }

    public void putSupportContactLink(String value) {
        // getWhatsAppUrl reads this key back, null until it is stored.
        preferences.edit().putString("support_contact_link", value).apply();
    }

    public void putGoogleKey(String value) {
        // Read back by getGoogleApiKey.
        preferences.edit().putString("google_key", value).apply();
    }

    public void putPlacesAutocompleteKey(String value) {
        // Read back by getPlacesApiKey.
        preferences.edit().putString("places_autocomplete_key", value).apply();
    }

    public void putTwilioNumber(String value) {
        preferences.edit().putString("twilio_number", value).apply();
    }

    public void putStripePublishableKey(String value) {
        preferences.edit().putString("stripe_publishable_key", value).apply();
    }

    public void putContactUsEmail(String value) {
        // getContactEmail reads this key back, with "" as the fallback.
        preferences.edit().putString("contact_us_email", value).apply();
    }

    public void putAdminPhone(String value) {
        preferences.edit().putString("admin_phone", value).apply();
    }

    public void putTermsAndConditionUrl(String value) {
        preferences.edit().putString("terms_and_condition_url", value).apply();
    }

    public void putPrivacyPolicyUrl(String value) {
        preferences.edit().putString("privacy_policy_url", value).apply();
    }

    public void putSettingText(String value) {
        preferences.edit().putString("setting_text", value).apply();
    }

    public void putProvidersUrl(String value) {
        // Read back by getProvidersUrl, "" until stored.
        preferences.edit().putString("providers_url", value).apply();
    }

    public void putFleetTypeId(String value) {
        preferences.edit().putString("fleet_type_id", value).apply();
    }

    public void putBankCode(String value) {
        preferences.edit().putString("bank_code", value).apply();
    }

    public void putIsActive(int value) {
        // Read back by getIsActive, 0 until stored.
        preferences.edit().putInt("is_active", value).apply();
    }

    public void putIsDocumentUploaded(int value) {
        preferences.edit().putInt("is_document_uploaded", value).apply();
    }

    public void putIsApproved(int value) {
        // getIsApproved reads this key, as getIsDocumentUploaded reads is_document_uploaded; both
        // fall back to 0.
        preferences.edit().putInt("is_approved", value).apply();
    }

    public void putProviderType(int value) {
        preferences.edit().putInt("provider_type", value).apply();
    }

    public void putIsReferral(int value) {
        preferences.edit().putInt("is_referral", value).apply();
    }

    public void putIsPartnerApprovedByAdmin(int value) {
        preferences.edit().putInt("is_partner_approved_by_admin", value).apply();
    }

    public void putNewOfflineTimeout(int value) {
        preferences.edit().putInt("new_offline_timeout", value).apply();
    }

    public void putCashValidationBillAmount(int value) {
        preferences.edit().putInt("cash_validation_bill_amount", value).apply();
    }

    public void putShowEstimation(boolean value) {
        // Boolean settings follow. Among the readers in this class, isBankAccountsEnabled reads
        // show_bank_accounts, and isMessageCenterEnabled and getMessageCenterVisible read
        // notification_enabled; all fall back to false.
        preferences.edit().putBoolean("show_estimation", value).apply();
    }

    public void putLukaPayLiveEnv(boolean value) {
        preferences.edit().putBoolean("luka_pay_live_env", value).apply();
    }

    public void putShowPaymentMethod(boolean value) {
        preferences.edit().putBoolean("show_payment_method", value).apply();
    }

    public void putShowEarning(boolean value) {
        preferences.edit().putBoolean("show_earning", value).apply();
    }

    public void putProviderEmailVerification(boolean value) {
        preferences.edit().putBoolean("provider_email_verification", value).apply();
    }

    public void putProviderSms(boolean value) {
        preferences.edit().putBoolean("provider_sms", value).apply();
    }

    public void putProviderPath(boolean value) {
        preferences.edit().putBoolean("provider_path", value).apply();
    }

    public void putProviderInitiateTrip(boolean value) {
        preferences.edit().putBoolean("provider_initiate_trip", value).apply();
    }

    public void putTwilioCallMasking(boolean value) {
        preferences.edit().putBoolean("twilio_call_masking", value).apply();
    }

    public void putNewOffline(boolean value) {
        preferences.edit().putBoolean("new_offline", value).apply();
    }

    public void putNotificationEnabled(boolean value) {
        // Same key as isMessageCenterEnabled and getMessageCenterVisible, so storing false here
        // turns both off.
        preferences.edit().putBoolean("notification_enabled", value).apply();
    }

    public void putCountryIsReferral(boolean value) {
        preferences.edit().putBoolean("country_is_referral", value).apply();
    }

    public void putDigitalChange(boolean value) {
        preferences.edit().putBoolean("digital_change", value).apply();
    }

    public void putMultipleDigitalChange(boolean value) {
        preferences.edit().putBoolean("multiple_digital_change", value).apply();
    }

    public void putAllowBlockingFakeGps(boolean value) {
        preferences.edit().putBoolean("allow_blocking_fake_gps", value).apply();
    }

    public void putUseGoogleMapsService(boolean value) {
        preferences.edit().putBoolean("use_google_maps_service", value).apply();
    }

    public void putShowBankAccounts(boolean value) {
        // Read back by isBankAccountsEnabled.
        preferences.edit().putBoolean("show_bank_accounts", value).apply();
    }

    public void putUseNewCashValidation(boolean value) {
        preferences.edit().putBoolean("use_new_cash_validation", value).apply();
    }

    public void putUseTraffic(boolean value) {
        preferences.edit().putBoolean("use_traffic", value).apply();
    }

    public void putHomeSupportButtonActive(boolean value) {
        preferences.edit().putBoolean("home_support_button_active", value).apply();
    }

    public void putBottomSheetSupportButtonActive(boolean value) {
        preferences.edit().putBoolean("bottom_sheet_support_button_active", value).apply();
    }

    public void putShowGoOfflineTutorial(boolean value) {
        preferences.edit().putBoolean("show_go_offline_tutorial", value).apply();
    }

    public int getIsApproved() {
        // 0 until the server's data has been stored through putIsApproved.
        return preferences.getInt("is_approved", 0);
    }

    public int getIsDocumentUploaded() {
        return preferences.getInt("is_document_uploaded", 0);
    }

    public int getIsReferral() {
        return preferences.getInt("is_referral", 0);
    }

    public boolean getCountryIsReferral() {
        // Falls back to false, while getIsReferral keeps a separate int key that falls back to 0.
        return preferences.getBoolean("country_is_referral", false);
    }

    public int getIsReferralApplied() {
        return preferences.getInt("is_referral_applied", 0);
    }

    public void putIsReferralApplied(int value) {
        preferences.edit().putInt("is_referral_applied", value).apply();
    }

    public String getTripId() {
        // "" when no trip is stored. The shipment picture keys append this value, so with no trip
        // they all share the bare prefixes such as "image_uri_".
        return preferences.getString("trip_id", "");
    }

    public void putTripId(String value) {
        // Changing the trip id also switches which picture and uploaded flag getShipmentInfo,
        // isShipmentPictureUploaded, setShipmentPictureUploaded and putImageUri address.
        preferences.edit().putString("trip_id", value).apply();
    }

    public String getDeviceToken() {
        // Written by setDeviceToken; "" until then.
        return preferences.getString("device_token", "");
    }

    public void putCategory(Category category) {
        // A null category is written as the JSON text "null", which getCategory turns back into
        // null.
        preferences.edit().putString("category", new Gson().toJson(category)).apply();
    }

    public Category getCategory() {
        // Returns null when nothing is stored, because Gson's fromJson gives null for a null
        // string.
        return new Gson().fromJson(preferences.getString("category", null), Category.class);
    }

    public void putLastLocation(double latitude, double longitude) {
        // SharedPreferences has no double type, and putFloat would cut precision. String.valueOf
        // keeps the full double, and one edit stores both halves together.
        preferences.edit().putString("last_latitude", String.valueOf(latitude))
                .putString("last_longitude", String.valueOf(longitude)).apply();
    }

    public double getLastLatitude() {
        // Reads 0.0 until putLastLocation has run, so a driver with no stored fix reads as (0, 0).
        return Double.parseDouble(preferences.getString("last_latitude", "0"));
    }

    public double getLastLongitude() {
        return Double.parseDouble(preferences.getString("last_longitude", "0"));
    }

    public int getAppState() {
        // 0 until putAppState stores another value.
        return preferences.getInt("app_state", 0);
    }

    public void putAppState(int value) {
        preferences.edit().putInt("app_state", value).apply();
    }

    public int getProviderStatus() {
        // 0 until putProviderStatus stores another value.
        return preferences.getInt("provider_status", 0);
    }

    public void putProviderStatus(int value) {
        preferences.edit().putInt("provider_status", value).apply();
    }

    public int getIsActive() {
        return preferences.getInt("is_active", 0);
    }

    public String getFirstName() {
        return preferences.getString("first_name", "");
    }

    public String getProfilePic() {
        return preferences.getString("profile_pic", "");
    }

    /** The driver's unique number; empty until the server sends it. */
    public String getUniqueId() {
        return preferences.getString("unique_id", "");
    }

    public String getContactEmail() {
        return preferences.getString("contact_us_email", "");
    }

    public String getLocationCheckDate() {
        return preferences.getString("location_check_date", "");
    }

    public void putLocationCheckDate(String value) {
        preferences.edit().putString("location_check_date", value).apply();
    }

    public boolean isAppInForeground() {
        // Only putIsAppInForeground writes this key; setAppInBackground writes the separate key
        // "app_in_background", which this getter does not read.
        return preferences.getBoolean("is_app_in_foreground", false);
    }

    public void putIsAppInForeground(boolean value) {
        preferences.edit().putBoolean("is_app_in_foreground", value).apply();
    }

    public void setAppInBackground(boolean value) {
        preferences.edit().putBoolean("app_in_background", value).apply();
    }

    public boolean isBankAccountsEnabled() {
        return preferences.getBoolean("show_bank_accounts", false);
    }

    /** The message center follows the server's notification setting. */
    public boolean isMessageCenterEnabled() {
        return preferences.getBoolean("notification_enabled", false);
    }

    public LiveData<Boolean> getMessageCenterVisible() {
        // Same key and default as isMessageCenterEnabled, so the LiveData and the plain getter
        // agree on the stored value.
        return PreferenceExtensionsKt.settingLiveData(this, "notification_enabled", false, JvmClassMappingKt.getKotlinClass(Boolean.class));
    }

    public LiveData<Boolean> getHasUnreadMessages() {
        // putLastNotificationDate writes this key.
        return PreferenceExtensionsKt.settingLiveData(this, "has_unread_messages", false, JvmClassMappingKt.getKotlinClass(Boolean.class));
    }

    /** The date of the newest message and whether it is still unread. */
    public void putLastNotificationDate(Date date, boolean unread) {
        // The date goes in as epoch milliseconds, and a null date throws NullPointerException
        // before anything is written. For example, a message read at once is stored with unread
        // false, so getHasUnreadMessages sees false.
        preferences.edit().putLong("last_notification_date", date.getTime())
                .putBoolean("has_unread_messages", unread).apply();
    }

    public boolean isNotificationSoundOn() {
        // Falls back to true, so sound is on until putNotificationSoundOn(false) is stored.
        return preferences.getBoolean("notification_sound_on", true);
    }

    public void setDeviceToken(String value) {
        preferences.edit().putString("device_token", value).apply();
    }

    /** Forgets the running trip and the session, as when the server ends the driver's session. */
    public void clearTripState() {
        // Only these two keys go. The driver's profile, settings and location stay, and afterwards
        // getTripId returns "" and getSessionToken returns null.
        preferences.edit().remove("trip_id").remove("session_token").apply();
    }

    public void setStrikeDate(String value) {
        preferences.edit().putString("strike_date", value).apply();
    }

    public String getStrikeDate() {
        return preferences.getString("strike_date", "");
    }

    /** The driver's suspension, debt block and strikes, which the suspension screen shows. */
    public void putSuspensionDetails(ProviderSuspensionDetails details) {
        // Kept as Gson JSON; a null value is written as "null".
        preferences.edit().putString("suspension_details", new Gson().toJson(details)).apply();
    }

    public ProviderSuspensionDetails getSuspensionDetails() {
        // Null when nothing is stored, as with getCategory.
        return new Gson().fromJson(preferences.getString("suspension_details", null), ProviderSuspensionDetails.class);
    }

    public void putIsDebBlocked(boolean value) {
        preferences.edit().putBoolean("is_deb_blocked", value).apply();
    }

    public boolean getIsDebBlocked() {
        return preferences.getBoolean("is_deb_blocked", false);
    }

    public void putWalletAdmin(double value) {
        // Stored as text like the last location; for example, 12.5 becomes "12.5" and
        // getWalletAdmin parses it back.
        preferences.edit().putString("wallet_admin", String.valueOf(value)).apply();
    }

    public double getWalletAdmin() {
        // 0.0 until putWalletAdmin has run.
        return Double.parseDouble(preferences.getString("wallet_admin", "0"));
    }

    public void putIsStrike(boolean value) {
        preferences.edit().putBoolean("is_strike", value).apply();
    }

    public boolean getIsStrike() {
        return preferences.getBoolean("is_strike", false);
    }

    public void putStrikeNumber(int value) {
        preferences.edit().putInt("strike_number", value).apply();
    }

    public int getStrikeNumber() {
        // 0 until putStrikeNumber stores a count.
        return preferences.getInt("strike_number", 0);
    }

    public int getDocumentFlow() {
        // 0 until setDocumentFlow stores another value.
        return preferences.getInt("document_flow", 0);
    }

    public void setDocumentFlow(int value) {
        preferences.edit().putInt("document_flow", value).apply();
    }

    public String getLastName() {
        return preferences.getString("last_name", "");
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public String getAddress() {
        return preferences.getString("address", "");
    }

    public String getCountryPhoneCode() {
        return preferences.getString("country_phone_code", "");
    }

    public String getBio() {
        return preferences.getString("bio", "");
    }

    public String getLoginBy() {
        return preferences.getString("login_by", "");
    }

    public String getCreatedAt() {
        return preferences.getString("created_at", "");
    }

    public String getReferralCode() {
        return preferences.getString("referral_code", "");
    }

    public String getCity() {
        return preferences.getString("city", "");
    }

    public String getProvidersUrl() {
        return preferences.getString("providers_url", "");
    }

    /** Nothing stores a zip code; the profile update sends it empty. */
    public String getZipCode() {
        // No method here writes "zipcode", so this returns "" unless something writes the key
        // through unbox.
        return preferences.getString("zipcode", "");
    }

    public String getRating() {
        // The rating is kept as text, and "0" is the fallback when none is stored.
        return preferences.getString("rating", "0");
    }

    public void putRating(String value) {
        preferences.edit().putString("rating", value).apply();
    }

    public void putUniqueId(String value) {
        preferences.edit().putString("unique_id", value).apply();
    }

    public void putLanguage(String value) {
        preferences.edit().putString("language", value).apply();
    }

    public void putNotificationSoundOn(boolean value) {
        preferences.edit().putBoolean("notification_sound_on", value).apply();
    }

    public String getHealthStatusHistory() {
        // "" until putHealthStatusHistory stores text.
        return preferences.getString("health_status_history", "");
    }

    public void putHealthStatusHistory(String value) {
        preferences.edit().putString("health_status_history", value).apply();
    }

    public int getHealthUpdateDay() {
        // 0 until putHealthUpdateDay stores a value.
        return preferences.getInt("health_update_day", 0);
    }

    public void putHealthUpdateDay(int value) {
        preferences.edit().putInt("health_update_day", value).apply();
    }

    public int getWeeklyHealthRatioStatus() {
        return preferences.getInt("weekly_health_ratio_status", 0);
    }

    public void putWeeklyHealthRatioStatus(int value) {
        preferences.edit().putInt("weekly_health_ratio_status", value).apply();
    }

    public String getAcceptedRatio() {
        // The ratio and count values that follow are all kept as text, with "0" as the fallback
        // before the server's figures are stored.
        return preferences.getString("accepted_ratio", "0");
    }

    public void putAcceptedRatio(String value) {
        preferences.edit().putString("accepted_ratio", value).apply();
    }

    public String getCancelledRatio() {
        return preferences.getString("cancelled_ratio", "0");
    }

    public void putCancelledRatio(String value) {
        preferences.edit().putString("cancelled_ratio", value).apply();
    }

    public String getAcceptedCount() {
        return preferences.getString("accepted_count", "0");
    }

    public void putAcceptedCount(String value) {
        preferences.edit().putString("accepted_count", value).apply();
    }

    public String getAcceptionRatio() {
        return preferences.getString("acception_ratio", "0");
    }

    public void putAcceptionRatio(String value) {
        preferences.edit().putString("acception_ratio", value).apply();
    }

    public String getCancelledCount() {
        return preferences.getString("cancelled_count", "0");
    }

    public void putCancelledCount(String value) {
        preferences.edit().putString("cancelled_count", value).apply();
    }

    public String getCancellationRatio() {
        return preferences.getString("cancellation_ratio", "0");
    }

    public void putCancellationRatio(String value) {
        preferences.edit().putString("cancellation_ratio", value).apply();
    }

    public String getReceivedCount() {
        return preferences.getString("received_count", "0");
    }

    public void putReceivedCount(String value) {
        preferences.edit().putString("received_count", value).apply();
    }

    public String getChatToolbarInfo() {
        // No setter here writes this key, so it reads "" unless it is written through unbox.
        return preferences.getString("chat_toolbar_info", "");
    }

    /** The trip type whose quick chat messages are offered (1, 2 or 4; else none). */
    public int getQuickMessageType() {
        return preferences.getInt("quick_message_type", 0);
    }

    public String getDefaultQuickMessage1() {
        // No setter here writes the default quick messages; each reads "" unless set through
        // unbox.
        return preferences.getString("default_quick_message_1", "");
    }

    public String getDefaultQuickMessage2() {
        return preferences.getString("default_quick_message_2", "");
    }

    public String getDefaultQuickMessage3() {
        return preferences.getString("default_quick_message_3", "");
    }

    public String getSentQuickMessage1Type1() {
        // The sent quick messages use keys of the form sent_quick_message_{n}_type_{t}, for n from
        // 1 to 3 and t in 1, 2 and 4, matching the values of getQuickMessageType. Each reads ""
        // until set.
        return preferences.getString("sent_quick_message_1_type_1", "");
    }

    public void setSentQuickMessage1Type1(String value) {
        preferences.edit().putString("sent_quick_message_1_type_1", value).apply();
    }

    public String getSentQuickMessage2Type1() {
        return preferences.getString("sent_quick_message_2_type_1", "");
    }

    public void setSentQuickMessage2Type1(String value) {
        preferences.edit().putString("sent_quick_message_2_type_1", value).apply();
    }

    public String getSentQuickMessage3Type1() {
        return preferences.getString("sent_quick_message_3_type_1", "");
    }

    public void setSentQuickMessage3Type1(String value) {
        preferences.edit().putString("sent_quick_message_3_type_1", value).apply();
    }

    public String getSentQuickMessage1Type2() {
        return preferences.getString("sent_quick_message_1_type_2", "");
    }

    public void setSentQuickMessage1Type2(String value) {
        preferences.edit().putString("sent_quick_message_1_type_2", value).apply();
    }

    public String getSentQuickMessage2Type2() {
        return preferences.getString("sent_quick_message_2_type_2", "");
    }

    public void setSentQuickMessage2Type2(String value) {
        preferences.edit().putString("sent_quick_message_2_type_2", value).apply();
    }

    public String getSentQuickMessage3Type2() {
        return preferences.getString("sent_quick_message_3_type_2", "");
    }

    public void setSentQuickMessage3Type2(String value) {
        preferences.edit().putString("sent_quick_message_3_type_2", value).apply();
    }

    public String getSentQuickMessage1Type4() {
        return preferences.getString("sent_quick_message_1_type_4", "");
    }

    public void setSentQuickMessage1Type4(String value) {
        preferences.edit().putString("sent_quick_message_1_type_4", value).apply();
    }

    public String getSentQuickMessage2Type4() {
        return preferences.getString("sent_quick_message_2_type_4", "");
    }

    public void setSentQuickMessage2Type4(String value) {
        preferences.edit().putString("sent_quick_message_2_type_4", value).apply();
    }

    public String getSentQuickMessage3Type4() {
        return preferences.getString("sent_quick_message_3_type_4", "");
    }

    public void setSentQuickMessage3Type4(String value) {
        preferences.edit().putString("sent_quick_message_3_type_4", value).apply();
    }

    /** The support contact the server's settings give is the WhatsApp number. */
    public String getWhatsAppNumber() {
        return preferences.getString("support_contact", null);
    }

    public String getWhatsAppUrl() {
        // Null until putSupportContactLink stores a link.
        return preferences.getString("support_contact_link", null);
    }

    public boolean isWhatsAppSupportEnabled() {
        // TextUtils.isEmpty is true for both null and "", so support is on only once a non-empty
        // support_contact has been stored.
        return !TextUtils.isEmpty(getWhatsAppNumber());
    }

    public void setTripUniqueId(String value) {
        preferences.edit().putString("trip_unique_id", value).apply();
    }

    /** The Places key the server's settings give (putPlacesAutocompleteKey). */
    public String getPlacesApiKey() {
        return preferences.getString("places_autocomplete_key", null);
    }

    public String getPhoneNumber() {
        // Null when putPhoneNumber never ran, unlike the profile getters that fall back to "".
        return preferences.getString("phone_number", null);
    }

    public void putIsTripRunning(boolean value) {
        preferences.edit().putBoolean("is_trip_running", value).apply();
    }

    public void putTripStatus(int value) {
        // An int trip status, written beside the is_trip_running flag.
        preferences.edit().putInt("trip_status", value).apply();
    }

    /** The running trip as stored JSON; null clears it. */
    public void putTripDetail(String value) {
        preferences.edit().putString("trip_detail", value).apply();
    }

    public void putIsLukaPaymentStarted(boolean value) {
        preferences.edit().putBoolean("is_luka_payment_started", value).apply();
    }

    public void putLukaTraceId(String value) {
        preferences.edit().putString("luka_trace_id", value).apply();
    }

    /**
     * The running trip's shipment proof picture as the picture dialogs stored it (putImageUri), ""
     * before one is picked. The picture and its uploaded flag are kept per trip.
     */
    public String getShipmentInfo() {
        // The key is built from getTripId. For example, trip id "abc" reads "image_uri_abc", so a
        // picture stored for one trip is not seen after putTripId switches to another.
        return preferences.getString("image_uri_" + getTripId(), "");
    }

    public boolean isShipmentPictureUploaded() {
        // False for a trip that has no flag stored yet, so each new trip starts as not uploaded.
        return preferences.getBoolean("shipment_picture_uploaded_" + getTripId(), false);
    }

    public void setShipmentPictureUploaded(boolean value) {
        preferences.edit().putBoolean("shipment_picture_uploaded_" + getTripId(), value).apply();
    }

    public void putImageUri(String value) {
        // Call this only after putTripId for the running trip, or the picture lands under another
        // trip's key.
        preferences.edit().putString("image_uri_" + getTripId(), value).apply();
    }

    /** Whether the server has given a location_unique_id for the running trip's location batches. */
    public boolean hasLocationUniqueId() {
        // contains tells a stored 0 apart from no id at all, which getLocationUniqueId cannot,
        // since it returns 0 for both.
        return preferences.contains("location_unique_id");
    }

    public int getLocationUniqueId() {
        return preferences.getInt("location_unique_id", 0);
    }

    public void putLocationUniqueId(int value) {
        preferences.edit().putInt("location_unique_id", value).apply();
    }

    /** The step the cash dialog rounds a trip total up to. */
    public int getMaxCashAmount() {
        // No setter here writes this key, so it reads 0 unless it is written through unbox.
        return preferences.getInt("max_cash_amount", 0);
    }

    public boolean isPagoMovil() {
        // The payment flags that follow fall back to false and have no setter in this class.
        return preferences.getBoolean("is_pago_movil", false);
    }

    public boolean isKmPagoMovil() {
        return preferences.getBoolean("is_km_pago_movil", false);
    }

    public boolean isLimitAmountEnabled() {
        return preferences.getBoolean("is_limit_amount_enabled", false);
    }
}

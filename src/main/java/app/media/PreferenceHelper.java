package app.media;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state: the session, the driver's data and the server's settings, kept in
 * SharedPreferences, one key per value.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("eber_driver_pref", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    public SharedPreferences unbox() {
        return preferences;
    }

    public String getSessionToken() {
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
        return preferences.getString("language", "es");
    }

    public String getCurrencyCode() {
        return preferences.getString("wallet_currency_code", "USD");
    }

    public void putSessionToken(String value) {
        preferences.edit().putString("session_token", value).apply();
    }

    public void putProviderId(String value) {
        preferences.edit().putString("provider_id", value).apply();
    }

    public void putPhoneNumber(String value) {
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
        preferences.edit().putString("support_contact", value).apply();
    }

    public void putSupportContactLink(String value) {
        preferences.edit().putString("support_contact_link", value).apply();
    }

    public void putGoogleKey(String value) {
        preferences.edit().putString("google_key", value).apply();
    }

    public void putPlacesAutocompleteKey(String value) {
        preferences.edit().putString("places_autocomplete_key", value).apply();
    }

    public void putTwilioNumber(String value) {
        preferences.edit().putString("twilio_number", value).apply();
    }

    public void putStripePublishableKey(String value) {
        preferences.edit().putString("stripe_publishable_key", value).apply();
    }

    public void putContactUsEmail(String value) {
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
        preferences.edit().putString("providers_url", value).apply();
    }

    public void putFleetTypeId(String value) {
        preferences.edit().putString("fleet_type_id", value).apply();
    }

    public void putBankCode(String value) {
        preferences.edit().putString("bank_code", value).apply();
    }

    public void putIsActive(int value) {
        preferences.edit().putInt("is_active", value).apply();
    }

    public void putIsDocumentUploaded(int value) {
        preferences.edit().putInt("is_document_uploaded", value).apply();
    }

    public void putIsApproved(int value) {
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

    public int getIsActive() {
        return preferences.getInt("is_active", 0);
    }

    /** Whether the server has given a location_unique_id for the running trip's location batches. */
    public boolean hasLocationUniqueId() {
        return preferences.contains("location_unique_id");
    }

    public int getLocationUniqueId() {
        return preferences.getInt("location_unique_id", 0);
    }

    public void putLocationUniqueId(int value) {
        preferences.edit().putInt("location_unique_id", value).apply();
    }
}

/*
 * Holds the settings object that Gson builds from a server JSON response. Each field's
 * @SerializedName gives the JSON key it is read from and written to, and the getters and setters
 * only return and assign those fields, with no checks or conversion. Keys missing from the
 * response leave Java defaults, so a boolean flag reads false, an int reads 0 and a String reads
 * null until something sets it. No accessor depends on another, so they may be called in any
 * order, and nothing here is synchronized when one instance is shared across threads.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class AdminSettings {

    /**
     * Reads false both when the server reports failure and when the key is missing, so this field
     * alone cannot tell those two cases apart.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("contactUsEmail")
    private String contactUsEmail;
    /**
     * Has no setter, like androidPlacesAutoCompleteKey, isShowEstimationInProviderApp,
     * isNotificationEnabled, supportContact, supportContactLink and showGoOfflineTutorial; outside
     * deserialization nothing in this class assigns these fields.
     */
    @SerializedName("image_base_url")
    private String imageBaseUrl;
    /**
     * The Java name differs from the JSON key provider_api_url_base; Gson matches on the
     * annotation string, so renaming the field does not affect parsing, while editing the string
     * stops the value from loading and leaves null.
     */
    @SerializedName("provider_api_url_base")
    private String apiBaseUrl;
    /**
     * Stored as given; nothing here checks the scheme or format of this or any other URL field.
     */
    @SerializedName("socket_url")
    private String socketUrl;
    @SerializedName("android_user_app_google_key")
    private String androidUserAppGoogleKey;
    @SerializedName("android_provider_app_google_key")
    private String androidProviderAppGoogleKey;
    /**
     * Version codes stay strings exactly as sent, for both platforms and both apps; compared as
     * strings "10" sorts before "9", so a numeric check has to parse them first, and an absent key
     * leaves null, which Integer.parseInt rejects with NumberFormatException.
     */
    @SerializedName("android_provider_app_version_code")
    private String androidProviderAppVersionCode;
    @SerializedName("android_user_app_version_code")
    private String androidUserAppVersionCode;
    @SerializedName("ios_user_app_google_key")
    private String iosUserAppGoogleKey;
    @SerializedName("ios_provider_app_google_key")
    private String iosProviderAppGoogleKey;
    @SerializedName("ios_provider_app_version_code")
    private String iosProviderAppVersionCode;
    @SerializedName("ios_user_app_version_code")
    private String iosUserAppVersionCode;
    @SerializedName("terms_and_condition_url")
    private String termsAndConditionUrl;
    @SerializedName("privacy_policy_url")
    private String privacyPolicyUrl;
    @SerializedName("android_places_autocomplete_key")
    private String androidPlacesAutoCompleteKey;
    @SerializedName("providers_url")
    private String providersUrl;
    /**
     * The provider and user flags from here down to userPath are independent booleans; each reads
     * false when its key is absent.
     */
    @SerializedName("providerSms")
    private boolean providerSms;
    @SerializedName("providerEmailVerification")
    private boolean providerEmailVerification;
    @SerializedName("providerPath")
    private boolean providerPath;
    @SerializedName("userSms")
    private boolean userSms;
    @SerializedName("userEmailVerification")
    private boolean userEmailVerification;
    @SerializedName("userPath")
    private boolean userPath;
    @SerializedName("stripe_publishable_key")
    private String stripePublishableKey;
    /**
     * This field and the next two have no private modifier, so any class in this package can read
     * or change them directly, bypassing the accessors.
     */
    @SerializedName("is_allowed_blocking_fake_gps")
    boolean isAllowedBlockingFakeGps;
    @SerializedName("is_used_google_maps_service")
    boolean isUsedGoogleMapsService;
    @SerializedName("is_show_bank_accounts_in_driver_app")
    boolean isShowBankAccounts;
    @SerializedName("is_show_estimation_in_provider_app")
    private boolean isShowEstimationInProviderApp;
    /**
     * The Java name differs completely from the JSON key
     * is_active_provider_notification_app_manager; search by the key string when tracing where
     * this value comes from.
     */
    @SerializedName("is_active_provider_notification_app_manager")
    private boolean isNotificationEnabled;
    @SerializedName("support_contact")
    private String supportContact;
    @SerializedName("support_contact_link")
    private String supportContactLink;
    /**
     * Phone values stay strings, so formatting such as a leading + or leading zeros comes back
     * exactly as the server sent it.
     */
    @SerializedName("admin_phone")
    private String adminPhone;
    /**
     * Read as a Java int: an absent key leaves 0, and a JSON number with a fractional part, such
     * as 2.5, makes Gson's parse throw rather than round it.
     */
    @SerializedName("new_offline_timeout")
    private int newOfflineTimeout;
    /**
     * Has its own key separate from new_offline_timeout; both are read independently, so a timeout
     * value is kept even when this flag is false.
     */
    @SerializedName("is_new_offline")
    private boolean isNewOffline;
    /**
     * An absent key leaves 0 here, which cannot be told apart from a server value of 0.
     */
    @SerializedName("scheduledRequestPreStartMinute")
    private int scheduledRequestPreStartMinute;
    /**
     * One force-update flag per platform and app; each reads false when its key is absent, and the
     * setters below change them one at a time.
     */
    @SerializedName("android_provider_app_force_update")
    private boolean androidProviderAppForceUpdate;
    @SerializedName("ios_provider_app_force_update")
    private boolean iosProviderAppForceUpdate;
    @SerializedName("android_user_app_force_update")
    private boolean androidUserAppForceUpdate;
    @SerializedName("ios_user_app_force_update")
    private boolean iosUserAppForceUpdate;
    @SerializedName("use_traffic")
    private boolean useTraffic;
    /**
     * Held as an int, so the amount has no fraction; a value such as 12.5 in the JSON makes
     * parsing throw instead of truncating, while a whole number written as 12.0 is accepted as 12.
     */
    @SerializedName("cash_validation_bill_amount")
    private int cashValidationBillAmount;
    /**
     * Independent of cash_validation_bill_amount; the amount above is stored whether this flag is
     * true or false.
     */
    @SerializedName("is_use_new_cash_validation")
    private boolean isUseNewCashValidation;
    /**
     * The call masking flag and the number below are separate keys; a true flag with an absent
     * number leaves getTwilioNumber returning null.
     */
    @SerializedName("twilio_call_masking")
    private boolean twilioCallMasking;
    @SerializedName("twilio_number")
    private String twilioNumber;
    @SerializedName("is_tip")
    private boolean isTip;
    /**
     * The bottom-sheet and home support button flags come from separate keys, so one can be on
     * while the other is off.
     */
    @SerializedName("is_bottom_sheet_support_button_provider_active")
    private boolean isBottomSheetSupportButtonActive;
    @SerializedName("is_home_support_button_provider_active")
    private boolean isHomeSupportButtonActive;
    @SerializedName("is_luka_pay_live_env")
    private boolean isLukaPayLiveEnv;

    @SerializedName("show_go_offline_tutorial")
    private boolean showGoOfflineTutorial;

    @SerializedName("is_show_earnings_in_driver_app")
    private boolean isShowEarningInDriverApp;

    @SerializedName("is_show_payment_method_in_driver_app")
    private boolean isShowPaymentMethiodInDriverApp;

    /**
     * Last mapped field; a new server key needs a field here with its own annotation, plus an
     * accessor if callers are to read it.
     */
    @SerializedName("is_provider_initiate_trip")
    private boolean isProviderInitiateTrip;


    /**
     * Plain field read; nothing here ties success to the other fields, so Gson fills them whatever
     * its value.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Setters change only this in-memory object; nothing in the class sends changes back or
     * persists them.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getContactUsEmail() {
        return contactUsEmail;
    }

    public void setContactUsEmail(String contactUsEmail) {
        this.contactUsEmail = contactUsEmail;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public void setSocketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
    }

    public String getAndroidUserAppGoogleKey() {
        return androidUserAppGoogleKey;
    }

    public void setAndroidUserAppGoogleKey(String androidUserAppGoogleKey) {
        this.androidUserAppGoogleKey = androidUserAppGoogleKey;
    }

    public String getAndroidProviderAppGoogleKey() {
        return androidProviderAppGoogleKey;
    }

    public void setAndroidProviderAppGoogleKey(String androidProviderAppGoogleKey) {
        this.androidProviderAppGoogleKey = androidProviderAppGoogleKey;
    }

    public String getAndroidProviderAppVersionCode() {
        return androidProviderAppVersionCode;
    }

    public void setAndroidProviderAppVersionCode(String androidProviderAppVersionCode) {
        this.androidProviderAppVersionCode = androidProviderAppVersionCode;
    }

    public String getAndroidUserAppVersionCode() {
        return androidUserAppVersionCode;
    }

    public void setAndroidUserAppVersionCode(String androidUserAppVersionCode) {
        this.androidUserAppVersionCode = androidUserAppVersionCode;
    }

    public String getIosUserAppGoogleKey() {
        return iosUserAppGoogleKey;
    }

    public void setIosUserAppGoogleKey(String iosUserAppGoogleKey) {
        this.iosUserAppGoogleKey = iosUserAppGoogleKey;
    }

    public String getIosProviderAppGoogleKey() {
        return iosProviderAppGoogleKey;
    }

    public void setIosProviderAppGoogleKey(String iosProviderAppGoogleKey) {
        this.iosProviderAppGoogleKey = iosProviderAppGoogleKey;
    }

    public String getIosProviderAppVersionCode() {
        return iosProviderAppVersionCode;
    }

    public void setIosProviderAppVersionCode(String iosProviderAppVersionCode) {
        this.iosProviderAppVersionCode = iosProviderAppVersionCode;
    }

    public String getIosUserAppVersionCode() {
        return iosUserAppVersionCode;
    }

    public void setIosUserAppVersionCode(String iosUserAppVersionCode) {
        this.iosUserAppVersionCode = iosUserAppVersionCode;
    }

    public String getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    public void setTermsAndConditionUrl(String termsAndConditionUrl) {
        this.termsAndConditionUrl = termsAndConditionUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getAndroidPlacesAutoCompleteKey() {
        return androidPlacesAutoCompleteKey;
    }

    public String getProvidersUrl() {
        return providersUrl;
    }

    public void setProvidersUrl(String providersUrl) {
        this.providersUrl = providersUrl;
    }

    public boolean isProviderSms() {
        return providerSms;
    }

    public void setProviderSms(boolean providerSms) {
        this.providerSms = providerSms;
    }

    public boolean isProviderEmailVerification() {
        return providerEmailVerification;
    }

    public void setProviderEmailVerification(boolean providerEmailVerification) {
        this.providerEmailVerification = providerEmailVerification;
    }

    public boolean isProviderPath() {
        return providerPath;
    }

    public void setProviderPath(boolean providerPath) {
        this.providerPath = providerPath;
    }

    public boolean isUserSms() {
        return userSms;
    }

    public void setUserSms(boolean userSms) {
        this.userSms = userSms;
    }

    public boolean isUserEmailVerification() {
        return userEmailVerification;
    }

    public void setUserEmailVerification(boolean userEmailVerification) {
        this.userEmailVerification = userEmailVerification;
    }

    public boolean isUserPath() {
        return userPath;
    }

    public void setUserPath(boolean userPath) {
        this.userPath = userPath;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public void setStripePublishableKey(String stripePublishableKey) {
        this.stripePublishableKey = stripePublishableKey;
    }

    /**
     * Getter and setter names drop the field's is prefix, as with most is-named fields here; Gson
     * reads fields, not accessors, so accessor names never affect the JSON.
     */
    public boolean isAllowedBlockingFakeGps() {
        return isAllowedBlockingFakeGps;
    }

    public void setAllowedBlockingFakeGps(boolean allowedBlockingFakeGps) {
        isAllowedBlockingFakeGps = allowedBlockingFakeGps;
    }

    public boolean isUsedGoogleMapsService() {
        return isUsedGoogleMapsService;
    }

    public void setUsedGoogleMapsService(boolean usedGoogleMapsService) {
        isUsedGoogleMapsService = usedGoogleMapsService;
    }

    public boolean isShowBankAccounts() {
        return isShowBankAccounts;
    }

    public void setShowBankAccounts(boolean showBankAccounts) {
        isShowBankAccounts = showBankAccounts;
    }

    public boolean isShowEstimationInProviderApp() {
        return isShowEstimationInProviderApp;
    }

    public boolean isNotificationEnabled() {
        return isNotificationEnabled;
    }

    public String getSupportContact() {
        return supportContact;
    }

    public String getSupportContactLink() {
        return supportContactLink;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    public int getNewOfflineTimeout() {
        return newOfflineTimeout;
    }

    public void setNewOfflineTimeout(int newOfflineTimeout) {
        this.newOfflineTimeout = newOfflineTimeout;
    }

    public boolean isNewOffline() {
        return isNewOffline;
    }

    public void setNewOffline(boolean newOffline) {
        isNewOffline = newOffline;
    }

    public int getScheduledRequestPreStartMinute() {
        return scheduledRequestPreStartMinute;
    }

    public void setScheduledRequestPreStartMinute(int scheduledRequestPreStartMinute) {
        this.scheduledRequestPreStartMinute = scheduledRequestPreStartMinute;
    }

    public boolean isAndroidProviderAppForceUpdate() {
        return androidProviderAppForceUpdate;
    }

    public boolean isIosProviderAppForceUpdate() {
        return iosProviderAppForceUpdate;
    }

    public boolean isAndroidUserAppForceUpdate() {
        return androidUserAppForceUpdate;
    }

    public boolean isIosUserAppForceUpdate() {
        return iosUserAppForceUpdate;
    }

    public void setAndroidProviderAppForceUpdate(boolean androidProviderAppForceUpdate) {
        this.androidProviderAppForceUpdate = androidProviderAppForceUpdate;
    }

    public void setIosProviderAppForceUpdate(boolean iosProviderAppForceUpdate) {
        this.iosProviderAppForceUpdate = iosProviderAppForceUpdate;
    }

    public void setAndroidUserAppForceUpdate(boolean androidUserAppForceUpdate) {
        this.androidUserAppForceUpdate = androidUserAppForceUpdate;
    }

    public void setIosUserAppForceUpdate(boolean iosUserAppForceUpdate) {
        this.iosUserAppForceUpdate = iosUserAppForceUpdate;
    }

    /**
     * Unlike the other boolean getters this one has neither an is nor a get prefix, so bean-style
     * tools looking for isUseTraffic or getUseTraffic will not find it; Gson is unaffected.
     */
    public boolean useTraffic() {
        return useTraffic;
    }

    public void setUseTraffic(boolean useTraffic) {
        this.useTraffic = useTraffic;
    }

    public int getCashValidationBillAmount() {
        return cashValidationBillAmount;
    }

    public void setCashValidationBillAmount(int cashValidationBillAmount) {
        this.cashValidationBillAmount = cashValidationBillAmount;
    }

    public boolean isUseNewCashValidation() {
        return isUseNewCashValidation;
    }

    public void setUseNewCashValidation(boolean useNewCashValidation) {
        isUseNewCashValidation = useNewCashValidation;
    }

    public boolean isTwilioCallMasking() {
        return twilioCallMasking;
    }

    public void setTwilioCallMasking(boolean twilioCallMasking) {
        this.twilioCallMasking = twilioCallMasking;
    }

    public String getTwilioNumber() {
        return twilioNumber;
    }

    public void setTwilioNumber(String twilioNumber) {
        this.twilioNumber = twilioNumber;
    }

    /**
     * The name repeats is because the field itself is called isTip; renaming these accessors does
     * not touch the is_tip key.
     */
    public boolean isIsTip() {
        return isTip;
    }

    public void setIsTip(boolean isTip) {
        this.isTip = isTip;
    }

    public boolean isBottomSheetSupportButtonActive() {
        return isBottomSheetSupportButtonActive;
    }

    public void setBottomSheetSupportButtonActive(boolean bottomSheetSupportButtonActive) {
        isBottomSheetSupportButtonActive = bottomSheetSupportButtonActive;
    }

    public boolean isHomeSupportButtonActive() {
        return isHomeSupportButtonActive;
    }

    public void setHomeSupportButtonActive(boolean homeSupportButtonActive) {
        isHomeSupportButtonActive = homeSupportButtonActive;
    }

    public boolean isLukaPayLiveEnv() {
        return isLukaPayLiveEnv;
    }

    public void setLukaPayLiveEnv(boolean lukaPayLiveEnv) {
        isLukaPayLiveEnv = lukaPayLiveEnv;
    }

    public boolean isShowGoOfflineTutorial() {
        return showGoOfflineTutorial;
    }

    public boolean isShowEarningInDriverApp() {
        return isShowEarningInDriverApp;
    }

    public void setShowEarningInDriverApp(boolean showEarningInDriverApp) {
        isShowEarningInDriverApp = showEarningInDriverApp;
    }

    public boolean isShowPaymentMethiodInDriverApp() {
        return isShowPaymentMethiodInDriverApp;
    }

    public void setShowPaymentMethiodInDriverApp(boolean showPaymentMethiodInDriverApp) {
        isShowPaymentMethiodInDriverApp = showPaymentMethiodInDriverApp;
    }

    /**
     * Same doubled prefix as isIsTip; the value comes from the is_provider_initiate_trip key and
     * reads false when that key is absent.
     */
    public boolean isIsProviderInitiateTrip() {
        return isProviderInitiateTrip;
    }

    public void setIsProviderInitiateTrip(boolean providerInitiateTrip) {
        isProviderInitiateTrip = providerInitiateTrip;
    }
}

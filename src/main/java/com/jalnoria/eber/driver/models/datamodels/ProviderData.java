/*
 * Gson target for the driver account reply: every field is filled by key from the JSON and exposed
 * through a getter, with no setters and no logic, so an instance only mirrors what one reply sent.
 * Gson parses the nested objects and the fleet type list recursively. Any key the reply omits
 * leaves null for objects, lists and strings, 0 for numbers and false for booleans. Status values
 * such as approval or activity arrive as ints rather than booleans, and their meaning is left to
 * the callers.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.driver.models.responsemodels.ProviderSuspensionDetails;

import java.util.List;

/**
 * The driver's account as the server sends it.
 */
public class ProviderData {

    /**
     * The account id sits under the key _id, so the field name differs from the key; only the
     * SerializedName string has to match the reply.
     */
    @SerializedName("_id")
    private String providerId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("country_phone_code")
    private String countryPhoneCode;
    @SerializedName("phone")
    private String phone;
    @SerializedName("picture")
    private String picture;
    @SerializedName("bio")
    private String bio;
    @SerializedName("address")
    private String address;
    @SerializedName("gender")
    private String gender;
    /**
     * Held as a plain string from the reply; nothing in this class clears or refreshes it.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("social_unique_id")
    private String socialUniqueId;
    @SerializedName("login_by")
    private String loginBy;
    @SerializedName("referral_code")
    private String referralCode;
    @SerializedName("city")
    private String city;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("wallet_currency_code")
    private String walletCurrencyCode;
    /**
     * Null rather than an empty list when the key is missing, so callers that iterate it must
     * check for null first.
     */
    @SerializedName("fleet_type_ids")
    private List<String> fleetTypeIds;
    @SerializedName("bank_code")
    private String bankCode;
    /**
     * Gson builds these nested objects from sub-objects of the reply; a missing or null key leaves
     * them null.
     */
    @SerializedName("category")
    private Category category;
    @SerializedName("country_detail")
    private Country countryDetail;
    /**
     * This and the following int flags pass through unchanged. Nothing here says which numbers
     * mean yes, so callers compare against the values the server uses.
     */
    @SerializedName("is_active")
    private int isActive;
    @SerializedName("is_approved")
    private int isApproved;
    @SerializedName("is_document_uploaded")
    private int isDocumentUploaded;
    @SerializedName("is_referral")
    private int isReferral;
    @SerializedName("provider_type")
    private int providerType;
    @SerializedName("is_partner_approved_by_admin")
    private int isPartnerApprovedByAdmin;
    @SerializedName("partner_email")
    private String partnerEmail;

    public String getAddress() {
        return address;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBio() {
        return bio;
    }

    public Category getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public Country getCountryDetail() {
        return countryDetail;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns the list Gson built, not a copy, so a change made through it alters this object.
     */
    public List<String> getFleetTypeIds() {
        return fleetTypeIds;
    }

    public String getGender() {
        return gender;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsApproved() {
        return isApproved;
    }

    public int getIsDocumentUploaded() {
        return isDocumentUploaded;
    }

    public int getIsPartnerApprovedByAdmin() {
        return isPartnerApprovedByAdmin;
    }

    public int getIsReferral() {
        return isReferral;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoginBy() {
        return loginBy;
    }

    public String getPartnerEmail() {
        return partnerEmail;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    public String getProviderId() {
        return providerId;
    }

    public int getProviderType() {
        return providerType;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSocialUniqueId() {
        return socialUniqueId;
    }

    public String getToken() {
        return token;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    /** The driver's unique number and rating, which the profile and chat screens read. */
    @SerializedName("unique_id")
    private int uniqueId;
    /**
     * Stored as a double, so a rating such as 4.5 parses. A missing key reads as 0.0, which
     * callers cannot tell apart from a real zero.
     */
    @SerializedName("rate")
    private double rate;

    public int getUniqueId() {
        return uniqueId;
    }

    public double getRate() {
        return rate;
    }

    /** What the suspension screen shows: the suspension, a block for debt with the balance, strikes. */
    @SerializedName("suspension_details")
    private ProviderSuspensionDetails suspensionDetails;
    /**
     * The key is spelled is_deb_blocked and must stay exactly so for Gson to match it; a missing
     * key reads as false.
     */
    @SerializedName("is_deb_blocked")
    private boolean isDebBlocked;
    /**
     * The balance is taken as sent, with no range check, so any value the server returns,
     * including a negative one, reaches the caller.
     */
    @SerializedName("wallet_admin")
    private double walletAdmin;
    @SerializedName("is_strike")
    private boolean isStrike;
    /**
     * The strike count, the strike flag and the strike date come from independent keys, and
     * nothing here ties them together.
     */
    @SerializedName("strike_number")
    private int strikeNumber;
    /**
     * Kept as an unparsed string; formatting or comparing the date is left to the caller.
     */
    @SerializedName("strike_date")
    private String strikeDate;

    public ProviderSuspensionDetails getSuspensionDetails() {
        return suspensionDetails;
    }

    public boolean isDebBlocked() {
        return isDebBlocked;
    }

    public double getWalletAdmin() {
        return walletAdmin;
    }

    public boolean isStrike() {
        return isStrike;
    }

    public int getStrikeNumber() {
        return strikeNumber;
    }

    public String getStrikeDate() {
        return strikeDate;
    }
}

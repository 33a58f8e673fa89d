/*
 * Country read by Gson: name, phone code, flag image address, phone length limits and three
 * feature flags. All fields are read-only through getters. A missing numeric key leaves 0 and a
 * missing flag leaves false.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A country with its phone code and phone number rules.
 */
public class Country {

    /**
     * Field and getter names keep the JSON spelling without word breaks.
     */
    @SerializedName("countryname")
    private String countryname;
    @SerializedName("countryphonecode")
    private String countryphonecode;
    @SerializedName("flag_url")
    private String flagUrl;
    /**
     * The maximum and minimum phone lengths are separate ints. Nothing here checks that the
     * minimum does not exceed the maximum.
     */
    @SerializedName("phone_number_length")
    private int phoneNumberLength;
    @SerializedName("phone_number_min_length")
    private int phoneNumberMinLength;
    /**
     * The three flags are plain booleans, false when their keys are absent.
     */
    @SerializedName("is_referral")
    private boolean isReferral;
    @SerializedName("is_digital_change")
    private boolean isDigitalChange;
    @SerializedName("is_multiple_digital_change")
    private boolean isMultipleDigitalChange;

    public String getCountryname() {
        return countryname;
    }

    public String getCountryphonecode() {
        return countryphonecode;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public int getPhoneNumberLength() {
        return phoneNumberLength;
    }

    public int getPhoneNumberMinLength() {
        return phoneNumberMinLength;
    }

    public boolean isDigitalChange() {
        return isDigitalChange;
    }

    public boolean isMultipleDigitalChange() {
        return isMultipleDigitalChange;
    }

    public boolean isReferral() {
        return isReferral;
    }
}

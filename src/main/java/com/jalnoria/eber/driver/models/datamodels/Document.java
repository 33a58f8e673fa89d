/*
 * Gson-read record of one vehicle document: its picture, upload state, an optional unique code and
 * expiry date, a list of options and RCV policy data with its settings. All fields are read-only
 * through getters. The id is declared after the getters; Gson binds fields by name, not by
 * position.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.jalnoria.eber.driver.modules.auth_document.data.models.RCVData;
import com.jalnoria.eber.driver.modules.auth_document.data.models.RcvSettings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A document the driver uploads for a vehicle, with its policy (RCV) data.
 */
public class Document {

    @SerializedName("name")
    private String name;
    @SerializedName("document_picture")
    private String documentPicture;
    /**
     * Upload state is an int, unlike the boolean flags below, so callers compare it to a number.
     */
    @SerializedName("is_uploaded")
    private int isUploaded;
    @SerializedName("option")
    private int option;
    /**
     * Each is_ flag is paired with the value after it; the value may be null when its key is
     * missing.
     */
    @SerializedName("is_unique_code")
    private boolean isUniqueCode;
    @SerializedName("unique_code")
    private String uniqueCode;
    @SerializedName("is_expired_date")
    private boolean isExpiredDate;
    /**
     * The expiry date stays a raw string and is never parsed here.
     */
    @SerializedName("expired_date")
    private String expiredDate;
    /**
     * The expired-document flag is separate from the flag that says an expiry date applies.
     */
    @SerializedName("is_document_expired")
    private boolean isDocumentExpired;
    /**
     * The option list is null, not empty, when the key is missing.
     */
    @SerializedName("option_list")
    private List<OptionList> optionList;
    @SerializedName("is_rcv")
    private boolean isRcv;
    @SerializedName("policy_message_status")
    private int policyMessageStatus;
    @SerializedName("has_external_rcv")
    private boolean hasExternalRcv;
    @SerializedName("rcv_data")
    private RCVData rcvData;
    @SerializedName("rcv_settings")
    private RcvSettings rcvSettings;

    public String getDocumentPicture() {
        return documentPicture;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public String getName() {
        return name;
    }

    public int getOption() {
        return option;
    }

    public List<OptionList> getOptionList() {
        return optionList;
    }

    public int getPolicyMessageStatus() {
        return policyMessageStatus;
    }

    public RCVData getRcvData() {
        return rcvData;
    }

    public RcvSettings getRcvSettings() {
        return rcvSettings;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public boolean isHasExternalRcv() {
        return hasExternalRcv;
    }

    /**
     * Getter names keep the doubled "isIs" prefix that comes from the field names.
     */
    public boolean isIsDocumentExpired() {
        return isDocumentExpired;
    }

    public boolean isIsExpiredDate() {
        return isExpiredDate;
    }

    public boolean isIsUniqueCode() {
        return isUniqueCode;
    }

    public boolean isRcv() {
        return isRcv;
    }

    @SerializedName("_id")
    private String id;

    public String getId() {
        return id;
    }
}

/*
 * Holds the delivery details of a shipment trip as parsed by Gson: the package description, pickup
 * and drop-off instructions, the responsible contact's name and phone, a user picture reference,
 * and who uploaded the provider picture. Each field is tied to a snake_case JSON key by
 * @SerializedName. The class has no logic beyond getters and setters.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Shipment {
    @SerializedName("destination_instructions")
    private String destinationInstructions;
    @SerializedName("package_description")
    private String packageDescription;

    /**
     * A nested JSON object parsed into a Person through that class's own field mapping. It is null
     * when the key is absent.
     */
    @SerializedName("provider_picture_upload_by")
    private Person providerPictureUploadBy;
    /**
     * A primitive boolean, so an absent or null "is_user_sender" leaves it false rather than null.
     * The same holds for isUserPaid.
     */
    @SerializedName("is_user_sender")
    private boolean isUserSender;
    @SerializedName("responsible_full_name")
    private String responsibleFullName;
    @SerializedName("is_user_paid")
    private boolean isUserPaid;
    @SerializedName("responsible_phone")
    private String responsiblePhone;
    @SerializedName("source_instructions")
    private String sourceInstructions;
    /**
     * Declared as a String, unlike the Integer unique_id in ScheduleTripDetail. Gson reads a JSON
     * number into this field as its text, so either form is accepted.
     */
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("user_picture")
    private String userPicture;

    public String getDestinationInstructions() {
        return destinationInstructions;
    }

    public String getPackageDescription() {
        return packageDescription;
    }


    public Person getProviderPictureUploadBy() {
        return providerPictureUploadBy;
    }

    public String getResponsibleFullName() {
        return responsibleFullName;
    }

    public String getResponsiblePhone() {
        return responsiblePhone;
    }

    public String getSourceInstructions() {
        return sourceInstructions;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public boolean isUserPaid() {
        return isUserPaid;
    }

    public boolean isUserSender() {
        return isUserSender;
    }

    public void setDestinationInstructions(String destinationInstructions) {
        this.destinationInstructions = destinationInstructions;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }


    public void setProviderPictureUploadBy(Person providerPictureUploadBy) {
        this.providerPictureUploadBy = providerPictureUploadBy;
    }

    public void setResponsibleFullName(String responsibleFullName) {
        this.responsibleFullName = responsibleFullName;
    }

    public void setResponsiblePhone(String responsiblePhone) {
        this.responsiblePhone = responsiblePhone;
    }

    public void setSourceInstructions(String sourceInstructions) {
        this.sourceInstructions = sourceInstructions;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserPaid(boolean userPaid) {
        isUserPaid = userPaid;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public void setUserSender(boolean userSender) {
        isUserSender = userSender;
    }
}

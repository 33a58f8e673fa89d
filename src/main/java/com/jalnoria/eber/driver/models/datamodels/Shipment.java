package com.jalnoria.eber.driver.models.datamodels;

import eh.c_2;

/**
 * Fields with no value set keep Java defaults: null for the references and false for both
 * booleans.
 */
public class Shipment {
    @c_2("destination_instructions")
    private String destinationInstructions;
    @c_2("package_description")
    private String packageDescription;

    @c_2("provider_picture_upload_by")
    private Person providerPictureUploadBy;
    @c_2("is_user_sender")
    private boolean isUserSender;
    @c_2("responsible_full_name")
    private String responsibleFullName;
    @c_2("is_user_paid")
    private boolean isUserPaid;
    @c_2("responsible_phone")
    private String responsiblePhone;
    @c_2("source_instructions")
    private String sourceInstructions;
    /**
     * uniqueId is a String here, whereas ScheduleTripDetail holds uniqueId as an Integer, so the
     * two cannot be compared directly.
     */
    @c_2("unique_id")
    private String uniqueId;
    @c_2("user_picture")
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

    /**
     * The accessor pair is isUserPaid/setUserPaid, with no "Is" in the setter name. Keep this
     * pairing if the field is renamed.
     */
    public void setUserPaid(boolean userPaid) {
        isUserPaid = userPaid;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    /**
     * The same naming applies here: isUserSender pairs with setUserSender.
     */
    public void setUserSender(boolean userSender) {
        isUserSender = userSender;
    }
}

/*
 * Carries one emergency contact as Gson maps it from JSON keys such as "_id" and "user_id", with
 * plain accessors and a toString that labels each value with its JSON key name rather than its
 * Java field name.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class EmergencyContact {

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("_id")
    private String id;

    /**
     * Stored as an int, not a boolean, so Gson expects a JSON number here; the shown code attaches
     * no meaning to particular values.
     */
    @SerializedName("is_always_share_ride_detail")
    private int isAlwaysShareRideDetail;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("user_id")
    private String userId;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public int getIsAlwaysShareRideDetail() {
        return isAlwaysShareRideDetail;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAlwaysShareRideDetail(int isAlwaysShareRideDetail) {
        this.isAlwaysShareRideDetail = isAlwaysShareRideDetail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists fields in a different order from their declaration, quotes every value including
        // the int, and prints unset fields as the text null through string concatenation; e.g. a
        // contact with only name "A" set renders updated_at = 'null' ... name = 'A' ...
        // is_always_share_ride_detail = '0'.
        return "EmergencyContact{" +
                "updated_at = '" + updatedAt + '\'' +
                ",user_id = '" + userId + '\'' +
                ",phone = '" + phone + '\'' +
                ",name = '" + name + '\'' +
                ",created_at = '" + createdAt + '\'' +
                ",_id = '" + id + '\'' +
                ",is_always_share_ride_detail = '" + isAlwaysShareRideDetail + '\'' +
                "}";
    }
}

/*
 * Request body filled once by the constructor and written as JSON by Gson under the annotated
 * keys; it has no getters or setters.
 */
package com.jalnoria.eber.driver.models.input;

import com.google.gson.annotations.SerializedName;

/**
 * Body that attaches an uploaded picture to a trip.
 */
public class PictureTripInput {

    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("token")
    private String token;
    @SerializedName("trip_id")
    private String tripId;
    @SerializedName("picture_url")
    private String pictureUrl;

    /**
     * Gson by default leaves out null fields, so a null argument drops that key from the written
     * body.
     */
    public PictureTripInput(String providerId, String token, String tripId, String pictureUrl) {
        this.providerId = providerId;
        this.token = token;
        this.tripId = tripId;
        this.pictureUrl = pictureUrl;
    }
}

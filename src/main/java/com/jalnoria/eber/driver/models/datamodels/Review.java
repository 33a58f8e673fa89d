/*
 * Carries one rating entry read by Gson: an id from "_id", a numeric rating and a free-text
 * review, each left null when its key is absent.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Review {
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("userRating")
    @Expose
    private Double userRating;
    @SerializedName("userReview")
    @Expose
    private String userReview;

    public String getId() {
        return id;
    }

    /**
     * Boxed Double, so callers must handle null when no rating was sent.
     */
    public Double getUserRating() {
        return userRating;
    }

    public String getUserReview() {
        return userReview;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserRating(Double userRating) {
        this.userRating = userRating;
    }

    public void setUserReview(String userReview) {
        this.userReview = userReview;
    }
}

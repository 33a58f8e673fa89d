package com.jalnoria.eber.driver.models.datamodels;

import eh.a_2;
import eh.c_2;

/**
 * The rating is a boxed Double and stays null until set, so check it before doing arithmetic on
 * it.
 */
public class Review {
    @c_2("_id")
    @a_2
    private String id;
    @c_2("userRating")
    @a_2
    private Double userRating;
    @c_2("userReview")
    @a_2
    private String userReview;

    public String getId() {
        return id;
    }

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

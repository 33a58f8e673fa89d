/*
 * Gson-mapped holder for a JSON object with a count and a list of Review items; the code does not
 * tie count to the list's size.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeeklyReviewData {
    @Expose
    @SerializedName("count")
    private Integer count;
    /**
     * Starts null rather than empty, so getReviews returns null when the key is absent.
     */
    @Expose
    @SerializedName("reviews")
    private List<Review> reviews = null;

    public Integer getCount() {
        return count;
    }

    /**
     * @return The reviews
     */
    public List<Review> getReviews() {
        return reviews;
    }

    /**
     * @param count The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @param reviews The reviews
     */
    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }

}

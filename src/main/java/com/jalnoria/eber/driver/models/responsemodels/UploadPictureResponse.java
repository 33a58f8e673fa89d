package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the picture upload: the stored picture path.
 */
public class UploadPictureResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("picture")
    private String picture;

    public String getPicture() {
        return picture;
    }

    public boolean getSuccess() {
        return success;
    }
}

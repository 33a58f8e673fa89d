/*
 * Plain holder for the four upload values, set once in the constructor and read back through
 * getters; it has no setters and no Gson annotations.
 */
package com.jalnoria.eber.driver.models.input;

/**
 * What the picture upload sends: who uploads, into which directory, and the local file path.
 */
public class UploadPictureInput {

    private String providerId;
    private String token;
    /**
     * If this object were passed to Gson, the keys would be the Java field names as they stand,
     * since none carry SerializedName.
     */
    private int directoryId;
    private String providerPicture;

    public UploadPictureInput(String providerId, String token, int directoryId, String providerPicture) {
        this.providerId = providerId;
        this.token = token;
        this.directoryId = directoryId;
        this.providerPicture = providerPicture;
    }

    public int getDirectoryId() {
        return directoryId;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderPicture() {
        return providerPicture;
    }

    public String getToken() {
        return token;
    }
}

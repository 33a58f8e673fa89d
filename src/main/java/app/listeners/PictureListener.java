package app.listeners;

/**
 * Hears about a picture: one picked (PictureSourceDialog) or one uploaded and attached to the trip
 * (UploadPictureFragment).
 */
public interface PictureListener {
    void onPictureSelected(String uri);

    void onPictureUploaded();

    void onPictureUploadFailed();
}

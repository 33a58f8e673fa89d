package app.listeners;

/** The picture dialogs report here: a picked picture, and the end of its upload. */
public interface PictureListener {
    void onPictureSelected(String uri);

    void onPictureUploaded();

    void onPictureUploadFailed();
}

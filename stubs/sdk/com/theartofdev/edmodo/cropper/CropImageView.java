// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which is not
// served by the registries here. It does not crop: the picked image comes back unchanged.
package com.theartofdev.edmodo.cropper;

/** Only the guideline choice is used by the app; there is no crop view here. */
public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}

// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which is not
// served by the registries here. It does not crop: the picked image comes back unchanged.
// Like the real one, it must be declared in the app manifest.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Replies at once: the source image as the result, or an error when none was given. */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE_URI);
        Intent reply = new Intent();
        if (source != null) {
            reply.putExtra(CropImage.EXTRA_RESULT_URI, source);
            setResult(RESULT_OK, reply);
        } else {
            reply.putExtra(CropImage.EXTRA_RESULT_ERROR, new IllegalArgumentException("No image to crop"));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, reply);
        }
        finish();
    }
}

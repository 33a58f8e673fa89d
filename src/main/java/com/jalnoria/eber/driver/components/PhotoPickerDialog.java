/*
 * Bottom sheet offering camera or gallery as a photo source. Each icon's click goes to the
 * matching abstract method, and the subclass does the picking and any dismissing.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ridery.conductores.R;

public abstract class PhotoPickerDialog extends BottomSheetDialog implements View.OnClickListener {

    ImageView cameraButton, galleryButton;

    public PhotoPickerDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_bottom_photo);
        cameraButton = findViewById(R.id.ivCamera);
        galleryButton = findViewById(R.id.ivGallery);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        // Full width with a transparent window background, so the layout's own background shapes
        // the sheet.
        getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract void onCamera();

    public abstract void onGallery();

    @Override
    public void onClick(View view) {
        // Switching on view id lets one listener serve both icons; any other id is ignored.
        switch (view.getId()) {
            case R.id.ivGallery:
                onGallery();
                break;
            case R.id.ivCamera:
                onCamera();
                break;
        }
    }
}

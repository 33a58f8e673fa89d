/*
 * A base bottom sheet that shows a caller-supplied title, explanation and already formatted
 * amount, plus one labelled button. It stretches to full width on a transparent background. The
 * button only calls the subclass's goWithAccept, so closing the sheet is left to that method.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ridery.conductores.R;

/**
 * Bottom sheet that shows the IGTF surcharge of a payment method (title, explanation, total) and
 * one button. Subclasses decide what the button does.
 */
public abstract class CustomIGTFDetailDialog extends BottomSheetDialog {

    public CustomIGTFDetailDialog(Context context, String title, String content, String amount,
                                  String buttonText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set before the text views are looked up, since findViewById has nothing to
        // search until then.
        setContentView(R.layout.dialog_igtf_detail);
        ((TextView) findViewById(R.id.tvIgtfTitle)).setText(title);
        ((TextView) findViewById(R.id.tvIgtfContent)).setText(content);
        ((TextView) findViewById(R.id.tvIgtfAmount)).setText(amount);
        MyFontButton btnAccept = findViewById(R.id.btnIgtfAccept);
        btnAccept.setText(buttonText);
        // The lambda does not dismiss the sheet, so goWithAccept decides whether it closes.
        btnAccept.setOnClickListener(view -> goWithAccept());
        // Full width is applied through the window attributes, and the transparent background
        // leaves only the layout's own drawing visible.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract void goWithAccept();
}

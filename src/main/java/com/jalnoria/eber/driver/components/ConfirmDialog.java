/*
 * A base dialog that fills in the title, message and two button labels it is given. It stretches
 * its window to full width on a transparent background. Both button clicks pass through one
 * onClick, which calls the subclass's positiveButton or negativeButton.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ridery.conductores.R;

/**
 * Dialog with a title, a message and two answers; subclasses handle each answer.
 */
public abstract class ConfirmDialog extends Dialog implements View.OnClickListener {

    public ConfirmDialog(Context context, String title, String message, String positiveText, String negativeText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before findViewById, which has nothing to search until then.
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) findViewById(R.id.tvDialogMessage)).setText(message);
        MyFontButton btnPositive = findViewById(R.id.btnPositive);
        MyFontButton btnNegative = findViewById(R.id.btnNegative);
        btnPositive.setText(positiveText);
        btnNegative.setText(negativeText);
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        // Full width is applied through the window attributes. The transparent background leaves
        // only the layout's own drawing visible.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract void positiveButton();

    public abstract void negativeButton();

    @Override
    public void onClick(View view) {
        // Any click other than btnPositive counts as negative; only the two buttons are
        // registered. Neither path dismisses the dialog by itself.
        if (view.getId() == R.id.btnPositive) {
            positiveButton();
        } else {
            negativeButton();
        }
    }
}

/*
 * A base dialog with a message and two labelled buttons, stretched to full width on a transparent
 * background. It cannot be cancelled by back or an outside tap. One onClick calls the subclass's
 * doWithEnable or doWithDisable. Since clicks do not dismiss, subclasses close it through
 * dismissDialog.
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
 * Dialog with a message and two choices: disable (left) and enable (right). It can only be
 * closed through them.
 */
public abstract class CustomDialogEnable extends Dialog implements View.OnClickListener {

    public CustomDialogEnable(Context context, CharSequence message, String disableText, String enableText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_enable);
        ((TextView) findViewById(R.id.tvDialogMessage)).setText(message);
        MyFontButton btnDisable = findViewById(R.id.btnDisable);
        MyFontButton btnEnable = findViewById(R.id.btnEnable);
        btnDisable.setText(disableText);
        btnEnable.setText(enableText);
        btnDisable.setOnClickListener(this);
        btnEnable.setOnClickListener(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps do not close the dialog. It stays open until dismissDialog or
        // dismiss is called.
        setCancelable(false);
    }

    public abstract void doWithEnable();

    public abstract void doWithDisable();

    /**
     * A public way for subclasses or callers to close the dialog once a choice is handled.
     */
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Any click other than btnEnable is treated as disable; only the two buttons are
        // registered.
        if (view.getId() == R.id.btnEnable) {
            doWithEnable();
        } else {
            doWithDisable();
        }
    }
}

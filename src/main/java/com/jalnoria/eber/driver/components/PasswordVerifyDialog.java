/*
 * Bottom sheet with a password field and a button that hands both the field and its layout to the
 * subclass's onEnablePassword. The subclass reads the entry and can show an error on the layout.
 * The text watcher clears that error on the next edit, so a failed attempt stays flagged only
 * until the user types again.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.conductores.R;

public abstract class PasswordVerifyDialog extends BottomSheetDialog implements View.OnClickListener {
    private EditText passwordField;
    private TextInputLayout passwordLayout;
    private MyFontButton enableButton;

    public PasswordVerifyDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.custom_bottom_account_verify);
        passwordLayout = findViewById(R.id.tilPassword);
        passwordField = findViewById(R.id.etCurrentPassword);
        enableButton = findViewById(R.id.btnEnablePassword);
        enableButton.setOnClickListener(this);

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is cleared only when one is showing, so ordinary typing doesn't touch
                // the layout.
                if (passwordLayout.isErrorEnabled()) {
                    passwordLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Width is set by changing the window's attributes object directly.
        getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract void onEnablePassword(EditText passwordField, TextInputLayout passwordLayout);

    @Override
    public void onClick(View view) {
        // Only btnEnablePassword is dispatched, and it is the only view given this listener.
        switch (view.getId()) {
            case R.id.btnEnablePassword:
                onEnablePassword(passwordField, passwordLayout);
                break;
        }
    }
}

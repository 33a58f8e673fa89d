/*
 * Non-cancelable bottom sheet where the driver enters a cash amount, with the field focused and
 * the keyboard open at start. The currency label appears beside the field only while it has text.
 * Accept checks that the entry is present and not negative, then passes the raw text to onSubmit;
 * reject calls doWithClose. Views are found in the constructor and listeners are attached in
 * onCreate.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.media.ToastUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ridery.conductores.R;

public abstract class ValidateCashFailDialog extends BottomSheetDialog{

    MyFontEdittextView amountField;
    MyFontTextView currencyText;
    MyFontButton acceptButton, rejectButton;
    String currency;
    Double amount;
    public ValidateCashFailDialog(Context context, double totalCash, String currency) {
        super(context);
        this.currency = currency;
        this.amount = totalCash;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_validate_cash_fail);
        currencyText = findViewById(R.id.tvCurrency);
        amountField = findViewById(R.id.etCashAmount);
        acceptButton = findViewById(R.id.btnAccept);
        rejectButton = findViewById(R.id.btnreject);
        // Focus plus SOFT_INPUT_STATE_VISIBLE lets the keyboard open on the amount field as the
        // sheet appears.
        amountField.requestFocus();
        amountField.setInputType(InputType.TYPE_CLASS_NUMBER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        WindowManager.LayoutParams mLayoutParams = this.getWindow().getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(mLayoutParams);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps can't close it, so leaving goes through the button
        // callbacks or a dismiss call elsewhere.
        this.setCancelable(false);
    }

    public abstract void onSubmit(String amount);
    public abstract void doWithClose();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label is set again on each non-empty edit and hidden whenever the field is
                // cleared.
                if(TextUtils.isEmpty(amountField.getText().toString())) {
                    currencyText.setVisibility(View.GONE);
                } else {
                    currencyText.setVisibility(View.VISIBLE);
                    currencyText.setText(currency);
                }
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field shows a toast and nothing is submitted.
                if (TextUtils.isEmpty(amountField.getText().toString())) {
                    ToastUtils.showToast(getContext().getResources().getString(R.string.msg_enter_amount), getContext());
                }else if(Double.valueOf(String.valueOf(amountField.getText())) < 0) {
                    ToastUtils.showToast(getContext().getResources().getString(R.string.msg_enter_amount_equal_or_higher), getContext());
                }else{
                    // onSubmit gets the text as typed, not the parsed number, so any parsing is up
                    // to the subclass.
                    onSubmit(amountField.getText().toString());
                }
            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doWithClose();
            }
        });

    }
}

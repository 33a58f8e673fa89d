/*
 * Bottom sheet where the driver enters the cash amount for a trip, checked against the trip total
 * plus its tax percentage. The constructor inflates the layout, finds the views, computes total
 * and reads the rounding step from preferences. onCreate then fills the labels and attaches
 * listeners, so it relies on those views already being set. Each edit is reformatted with a "$"
 * prefix and checked against total and upper caps, which enables or disables the accept button.
 * The click handler checks again and hands an integer amount to doWithAccept, and the close icon
 * calls doWithClose; neither dismisses the sheet itself.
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
import android.widget.ImageView;
import android.widget.TextView;

import app.network.AppDataManager;
import app.media.PreferenceHelper;
import app.media.ToastUtils;

import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.conductores.R;

public abstract class CashConfirmationDialog extends BottomSheetDialog {

    /**
     * Held for preference reads and string lookups done later in onCreate and the listeners.
     */
    Context context;
    MyFontTextView tvStep1;
    TextInputEditText etCashAmount;
    MyFontButton btnAccept;
    String tripCurrency;
    TextView tvTripAmountValue;
    ImageView ivClose;
    TextInputLayout tiAmount;
    Double tripTotal, total;
    /**
     * Rounding step for getAmount, read from preferences once in the constructor, so later
     * preference changes don't reach an open dialog.
     */
    int maxCashAmount;

    public CashConfirmationDialog(Context context, double tripTotal, String tripCurrency, double totalTax) {
        super(context);
        this.tripTotal = tripTotal;
        this.tripCurrency = tripCurrency;
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_cash_confirmation);
        btnAccept = findViewById(R.id.btnAccept);
        etCashAmount = findViewById(R.id.etCashAmount);
        // Digits-only input: the "$" shown in the field is never typed but inserted by the text
        // watcher.
        etCashAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvStep1 = findViewById(R.id.tvStep1);
        ivClose = findViewById(R.id.ivClose);
        tiAmount = findViewById(R.id.tiAmount);
        tvTripAmountValue = findViewById(R.id.tvTripAmountValue);
        // Tax is a percentage of tripTotal: tripTotal 50 with totalTax 10 gives 50 + 10 * 50 / 100
        // = 55.
        total = tripTotal + (totalTax * tripTotal / 100);


        maxCashAmount = PreferenceHelper.getInstance(context).getMaxCashAmount();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        WindowManager.LayoutParams mLayoutParams = this.getWindow().getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(mLayoutParams);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Rounds the amount up to the next multiple of maxCashAmount.
    private int getAmount(double total) {
        // The int cast applies to the quotient plus one before multiplying. With maxCashAmount 20,
        // total 47.5 leaves remainder 7.5, so (int) 3.375 = 3 and 3 * 20 = 60; total 40 has no
        // remainder and returns 40. If maxCashAmount is 0 the remainder is NaN, the test fails and
        // the truncated total is returned.
        if(total % maxCashAmount > 0) {
            return (int) (total / maxCashAmount + 1) * maxCashAmount;
        }else {
            return (int)total;
        }
    }

    protected abstract void doWithAccept(int amount);

    protected abstract void doWithClose();

    public String getCashText() {
        // The km label is used when both isPagoMovil and isKmPagoMovil are true, the plain pago
        // movil label when only the first is, and the cash label otherwise.
        if (PreferenceHelper.getInstance(context).isPagoMovil()) {
            return PreferenceHelper.getInstance(context).isKmPagoMovil() ? context.getString(R.string.text_cash_km_pago_movil)
                    : context.getString(R.string.text_cash_pago_movil);
        } else {
            return context.getString(R.string.payment_method_cash);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvStep1.setText(getCashText());
        tvTripAmountValue.setText(context.getString(R.string.text_currency_value, AppDataManager.getInstance().priceFormat.format(total)));
        etCashAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text skips everything, so the button and error keep their last state; the
                // click handler covers the empty case.
                if (editable != null && !editable.toString().isEmpty()) {
                    if (editable.toString().equals("$")) {
                        // The listener is removed before each setText so the programmatic change
                        // doesn't call afterTextChanged again; it is re-added once either branch
                        // finishes.
                        etCashAmount.removeTextChangedListener(this);
                        etCashAmount.setText("");
                    } else {
                        etCashAmount.removeTextChangedListener(this);
                        // Adds "$" only when it is missing and moves the cursor to the end, so
                        // typing 5 turns the field into "$5" with the caret after the digit.
                        String cashStr = editable.toString().contains("$") ? editable.toString() : "$" + editable.toString();
                        etCashAmount.setText(cashStr);
                        etCashAmount.setSelection(cashStr.length());

                        double minAmountToPay = total;
                        // Strips "$" before parsing, so "$60" is checked as 60.
                        double typedAmount = Double.parseDouble(cashStr.replace("$", ""));

                        if (typedAmount < minAmountToPay) {
                            btnAccept.setEnabled(false);
                            tiAmount.setError(context.getString(R.string.payment_method_dialog_cash_info));
                            tiAmount.setErrorEnabled(true);
                        } else if (PreferenceHelper.getInstance(context).isLimitAmountEnabled() && typedAmount > getAmount(minAmountToPay)) {
                            btnAccept.setEnabled(false);
                            tiAmount.setError(context.getString(R.string.msg_enter_amount_more_then,
                                    CurrentTrip.getInstance().getCurrency(), getAmount(minAmountToPay)));
                            tiAmount.setErrorEnabled(true);
                        } else if (!PreferenceHelper.getInstance(context).isLimitAmountEnabled() && minAmountToPay < 100 && typedAmount > 100) {
                            // If the amount to pay is less than 100 and the driver types more than 100, we don't allow it.
                            // We only allow the driver to type more than 100 when the amount to pay is higher.
                            btnAccept.setEnabled(false);
                            tiAmount.setError(context.getString(R.string.msg_enter_amount_more_then_100,
                                    CurrentTrip.getInstance().getCurrency()));
                            tiAmount.setErrorEnabled(true);
                        } else {
                            // Only an amount that passes all three checks enables accept and
                            // clears the error.
                            btnAccept.setEnabled(true);
                            tiAmount.setErrorEnabled(false);
                            tiAmount.setError("");
                        }
                    }
                    etCashAmount.addTextChangedListener(this);
                }
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String amount = etCashAmount.getText().toString().replace("$", "");
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToast(getContext().getResources().getString(R.string.msg_enter_amount), getContext());
                } else if (Double.valueOf(amount) < total) {
                    ToastUtils.showToast(getContext().getResources().getString(R.string.msg_enter_amount_equal_or_higher), getContext());
                } else if(total < 100 && Double.valueOf(amount) > 100) {
                    ToastUtils.showToast(getContext().getResources().getString(R.string.msg_enter_amount_more_then_100,
                            CurrentTrip.getInstance().getCurrency()), getContext());
                } else {
                    // Integer.parseInt hands the subclass a whole number, e.g. "$60" becomes 60.
                    doWithAccept(Integer.parseInt(amount));
                }
            }

        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doWithClose();
            }
        });
    }
}

/*
 * Loads the driver's payout bank account from the server when the screen is created, and fills the
 * form with it. It posts the edited form back when the save button is pressed and every field
 * passes isValidate. Both requests carry the fields built by session() and run asynchronously
 * through Retrofit, with the progress dialog shown while they wait. From onResume the screen
 * registers itself with the base class, whose broadcast receiver then passes network, GPS and
 * admin approval changes to the handlers at the bottom.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.jalnoria.eber.driver.models.datamodels.Bankdetails;
import com.jalnoria.eber.driver.models.responsemodels.BankDetailResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.ridery.conductores.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppLog;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bank account the driver is paid to: holder name and type (individual or company), account
 * and routing numbers, loaded from the server and saved back to it.
 */
public class BankDetailActivity extends BaseActivity {

    /**
     * Bound in onCreate before loadBankDetail runs, so the load callback and showBankDetail can
     * write to them.
     */
    private EditText holderNameInput, accountNumberInput, routingNumberInput;
    private RadioGroup holderTypeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_menu_bank_detail));
        holderNameInput = findViewById(R.id.etAccountHolderName);
        accountNumberInput = findViewById(R.id.etAccountNumber);
        routingNumberInput = findViewById(R.id.etRoutingNumber);
        holderTypeGroup = findViewById(R.id.rgAccountHolderType);
        // The activity itself is the click listener, and onClick filters by view id.
        findViewById(R.id.btnSaveBankDetail).setOnClickListener(this);
        // Started last, after the views are bound, because the response writes straight into them.
        loadBankDetail();
    }

    /**
     * Returns a new object on each call, so saveBankDetail can add form fields to its own copy
     * without touching the one loadBankDetail sent.
     */
    private JSONObject session() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("provider_id", preferenceHelper.getProviderId());
        jsonObject.put("token", preferenceHelper.getSessionToken());
        return jsonObject;
    }

    private void loadBankDetail() {
        ToastUtils.showProgressDialog(this, "", false, null);
        try {
            ApiClient.getRetrofit().create(ApiService.class).getBankDetail(ApiClient.jsonBody(session()))
                    .enqueue(new Callback<BankDetailResponse>() {
                        @Override
                        public void onResponse(Call<BankDetailResponse> call, Response<BankDetailResponse> response) {
                            if (parseContent.checkResponse(response)) {
                                ToastUtils.hideProgressDialog();
                                // When the body carries no bankdetails the fields are left as they
                                // are.
                                if (response.body().isSuccess() && response.body().getBankdetails() != null) {
                                    showBankDetail(response.body().getBankdetails());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BankDetailResponse> call, Throwable t) {
                            ToastUtils.hideProgressDialog();
                            AppLog.logError(BankDetailActivity.class.getSimpleName(), t);
                        }
                    });
        } catch (JSONException e) {
            // Reached only if building the session JSON fails, and the request is then never sent.
            AppLog.handleException(BankDetailActivity.class.getSimpleName(), e);
        }
    }

    private void showBankDetail(Bankdetails bankdetails) {
        holderNameInput.setText(bankdetails.getAccountHolderName());
        accountNumberInput.setText(bankdetails.getAccountNumber());
        routingNumberInput.setText(bankdetails.getRoutingNumber());
        // Only the exact string company selects the company button; any other value, null
        // included, selects individual.
        holderTypeGroup.check("company".equals(bankdetails.getAccountHolderType()) ? R.id.rbCompany : R.id.rbIndividual);
    }

    private void saveBankDetail() {
        ToastUtils.showProgressDialog(this, "", false, null);
        try {
            // Starts from the session fields, so provider_id and token travel next to the form
            // values.
            JSONObject jsonObject = session();
            // Trimmed as in isValidate, so the values sent are the same ones that were checked as
            // non-empty.
            jsonObject.put("account_holder_name", holderNameInput.getText().toString().trim());
            // With no button checked the group reports -1, which is not rbCompany, so individual
            // is sent.
            jsonObject.put("account_holder_type",
                    holderTypeGroup.getCheckedRadioButtonId() == R.id.rbCompany ? "company" : "individual");
            jsonObject.put("account_number", accountNumberInput.getText().toString().trim());
            jsonObject.put("routing_number", routingNumberInput.getText().toString().trim());
            ApiClient.getRetrofit().create(ApiService.class).addBankDetail(ApiClient.jsonBody(jsonObject))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            if (parseContent.checkResponse(response)) {
                                ToastUtils.hideProgressDialog();
                                // A reply that checkResponse accepts but that is marked as failed
                                // shows the server's error code as a toast instead of the saved
                                // message.
                                if (response.body().isSuccess()) {
                                    ToastUtils.showToast(getString(R.string.msg_bank_detail_saved), BankDetailActivity.this);
                                } else {
                                    ToastUtils.showErrorToast(response.body().getErrorCode(), BankDetailActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            ToastUtils.hideProgressDialog();
                            AppLog.logError(BankDetailActivity.class.getSimpleName(), t);
                        }
                    });
        } catch (JSONException e) {
            AppLog.handleException(BankDetailActivity.class.getSimpleName(), e);
        }
    }

    /** Every field is required; the first empty one is marked. */
    @Override
    protected boolean isValidate() {
        // Checked in this fixed order and stopped at the first failure, so only one field shows an
        // error at a time; trimming makes a field of only spaces count as empty.
        for (EditText input : new EditText[]{holderNameInput, accountNumberInput, routingNumberInput}) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                input.setError(getString(R.string.text_cannot_empty));
                input.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The && short-circuits, so isValidate, which marks fields and moves focus, runs only for
        // the save button.
        if (v.getId() == R.id.btnSaveBankDetail && isValidate()) {
            saveBankDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this screen the target of the network, GPS and admin broadcasts that the base
        // class registers in onStart.
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // openInternetDialog returns early while its dialog is showing, so repeated disconnect
        // broadcasts do not stack dialogs.
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsEnabled) {
        if (isGpsEnabled) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }
}

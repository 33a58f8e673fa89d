/*
 * Adds a payment card by confirming a Stripe SetupIntent and then registering the resulting
 * payment method with the backend. The toolbar's done icon runs isValidate, then
 * requestSetupIntent fetches a client secret and hands the card to stripe.confirmSetupIntent. The
 * outcome comes back through onActivityResult, and a Succeeded status leads to addCardToServer,
 * which ends the screen with RESULT_OK. One progress dialog stays open across this whole chain,
 * and the failure branches hide it. initStripe runs in onCreate, so the stripe field is set before
 * the toolbar can start a request.
 */
package com.jalnoria.eber.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalnoria.eber.driver.models.responsemodels.CardsResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.ridery.conductores.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardMultilineWidget;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.ApiService;
import app.media.AppLog;
import app.media.ToastUtils;
import app.resources.ResourceUtils;

public class AddCardActivity extends BaseActivity  {

    /**
     * Built in initStripe and used by requestSetupIntent to confirm and by onActivityResult to
     * read the confirmation result.
     */
    private Stripe stripe;
    private CardMultilineWidget cardWidget;
    private EditText nameInput;

    /**
     * Final step, reached only after Stripe reports the SetupIntent as Succeeded; posts the
     * payment method id together with the session token and provider id.
     */
    private void addCardToServer(String paymentMethodId) {
        ToastUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_add_card), false, null);

        JSONObject jAddCard = new JSONObject();
        try {
            jAddCard.put("type", 11);
            jAddCard.put("payment_method", paymentMethodId);
            jAddCard.put("token", preferenceHelper.getSessionToken());
            jAddCard.put("user_id", preferenceHelper.getProviderId());
            ApiClient.getRetrofit().create(ApiService.class).addCard(ApiClient.jsonBody(jAddCard)).enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    if (!parseContent.checkResponse(response)) return;
                    ToastUtils.hideProgressDialog();
                    // On success the caller receives RESULT_OK before the activity finishes, and
                    // the toast still uses this activity as its context.
                    if (response.body().isSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                        ToastUtils.showSuccessToast(response.body().getMessage(), AddCardActivity.this);
                    } else {
                        // The error code, not a message string, is handed to showErrorToast.
                        ToastUtils.showErrorToast(response.body().getErrorCode(), AddCardActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    ToastUtils.hideProgressDialog();
                    AppLog.logError(PaymentActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * Sets the global 3DS2 authentication config with a timeout of 5 and default UI, then
     * initializes the Stripe client from the publishable key stored in preferences.
     */
    private void initStripe() {
        PaymentAuthConfig.Stripe3ds2UiCustomization stripeUiCustomization = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                .build();
        PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder().setTimeout(5)
                        .setUiCustomization(stripeUiCustomization)
                        .build())
                .build());
        PaymentConfiguration.init(this, preferenceHelper.getStripePublishableKey());
        // Reads the key back from the PaymentConfiguration singleton, so the init call on the
        // previous line must come first.
        stripe = new Stripe(this, PaymentConfiguration.getInstance(this).getPublishableKey());
    }

    /**
     * Asks the backend for a SetupIntent with an empty JSON body; the returned client secret ties
     * the card confirmation to that intent.
     */
    private void requestSetupIntent() {
        ToastUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_add_card), false, null);

        ApiClient.getRetrofit().create(ApiService.class).getAddCardIntent(ApiClient.jsonBody(new JSONObject())).enqueue(new Callback<CardsResponse>() {
            @Override
            public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // The billing name is built from the stored first and last names; the typed
                    // cardholder name is only checked for emptiness in isValidate.
                    final PaymentMethodCreateParams params = PaymentMethodCreateParams.create(
                            cardWidget.getPaymentMethodCard(),
                            new PaymentMethod.BillingDetails.Builder()
                                    .setName(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName())
                                    .setEmail(preferenceHelper.getEmail())
                                    .setPhone(preferenceHelper.getCountryPhoneCode() + preferenceHelper.getPhoneNumber())
                                    .build());
                    // Confirmation may open an authentication screen; its result arrives in
                    // onActivityResult, and the progress dialog stays up until then.
                    stripe.confirmSetupIntent(AddCardActivity.this, ConfirmSetupIntentParams.create(params, response.body().getClientSecret()));
                } else {
                    // An HTTP error or an unsuccessful body closes the dialog without showing a
                    // message.
                    ToastUtils.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CardsResponse> call, Throwable t) {
                ToastUtils.hideProgressDialog();
                AppLog.logError(PaymentActivity.class.getSimpleName(), t);
            }
        });
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    /**
     * Checks the name first and focuses it when empty; card fields are validated only when a name
     * is present, so at most one error toast is shown.
     */
    @Override
    protected boolean isValidate() {
        String message = null;
        if (nameInput.getText().toString().isEmpty()) {
            message = getString(R.string.msg_please_enter_valid_name);
            nameInput.requestFocus();
        } else if (!cardWidget.validateAllFields()) {
            message = getString(R.string.msg_card_invalid);
        }
        if (message != null) {
            ToastUtils.showErrorToast(message, this);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to stripe.onSetupResult, which reports the SetupIntent
        // outcome through this callback.
        stripe.onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {
                    @Override
                    public void onSuccess(SetupIntentResult result) {
                        SetupIntent setupIntent = result.getIntent();
                        StripeIntent.Status status = setupIntent.getStatus();
                        // The dialog is left open on this path because addCardToServer shows its
                        // own progress dialog for the backend call.
                        if (status == StripeIntent.Status.Succeeded)
                            addCardToServer(setupIntent.getPaymentMethodId());
                        else if (status == StripeIntent.Status.Canceled) {
                            ToastUtils.hideProgressDialog();
                            ToastUtils.showErrorToast(getString(R.string.error_payment_cancel), AddCardActivity.this);
                        } else if (status == StripeIntent.Status.Processing) {
                            ToastUtils.hideProgressDialog();
                            ToastUtils.showErrorToast(getString(R.string.error_payment_processing), AddCardActivity.this);
                        } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                            ToastUtils.hideProgressDialog();
                            ToastUtils.showErrorToast(getString(R.string.error_payment_auth), AddCardActivity.this);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors from reading the setup result close the dialog and show the
                        // exception message.
                        ToastUtils.hideProgressDialog();
                        ToastUtils.showErrorToast(e.getMessage(), AddCardActivity.this);
                    }
                }
        );
    }

    /**
     * Admin approval and decline events are delegated to navigation helpers that BaseActivity
     * provides.
     */
    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    /**
     * Binds the name field and card widget before the toolbar listener can call isValidate, which
     * reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_cards));
        nameInput = findViewById(R.id.etCardHolderName);
        cardWidget = findViewById(R.id.stripeCard);
        setToolbarIcon(ResourceUtils.getDrawable(this, R.drawable.ic_done_black_24dp), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
                    requestSetupIntent();
                }
            }
        });
        initStripe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the listener for admin-approval and connectivity events each
        // time it resumes.
        setAdminApprovedListener(this);
        setConnectivityListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onGpsConnectionChanged(boolean isEnabled) {
        if (isEnabled) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isEnabled) {
        if (isEnabled) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }
}

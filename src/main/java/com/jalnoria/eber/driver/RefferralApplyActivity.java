/*
 * Collects a driver's referral code and sends it, or a skip request, to the server before moving
 * on. onCreate binds the code field, the skip and submit buttons and a hidden invalid-code banner,
 * and makes this activity the click listener for both buttons. The submit path passes through
 * isValidate first, while skip goes straight to submitReferralCode with isSkip set to 1. On
 * success the callback marks the referral as applied, navigates onward and logs an analytics
 * event; on rejection it reveals the banner. onResume re-registers the approval and connectivity
 * listeners, whose callbacks open or close dialogs.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ridery.conductores.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.ApiService;

import app.media.AppLog;
import app.media.ToastUtils;

public class RefferralApplyActivity extends BaseActivity {
    private MyFontEdittextView referralCodeEdit;
    private MyFontButton skipButton;
    private MyFontButton submitButton;
    private LinearLayout invalidReferralLayout;

    /**
     * Assigned only inside the success callback, so it stays null until the first accepted
     * request.
     */
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffral_apply);
        invalidReferralLayout = findViewById(R.id.llInvalidReferral);
        referralCodeEdit = findViewById(R.id.etReferralCode);
        skipButton = findViewById(R.id.btnReferralSkip);
        submitButton = findViewById(R.id.btnReferralSubmit);
        // Both buttons share one listener, and onClick tells them apart by view id.
        skipButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The banner starts hidden and is shown only when the server answers with isSuccess false;
        // no code here hides it again afterwards.
        setInvalidReferralVisible(false);
    }

    /**
     * Left empty, so goWithBackArrow has no effect on this screen.
     */
    @Override
    public void goWithBackArrow() {

    }

    @Override
    protected boolean isValidate() {
        // Only emptiness is checked, so whitespace-only text such as " " passes and is sent as the
        // code.
        if (!TextUtils.isEmpty(referralCodeEdit.getText().toString())) {
            return true;
        } else {
            referralCodeEdit.requestFocus();
            referralCodeEdit.setError(getString(R.string.error_referral));
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // A value of 1 means skip and 0 means submit; it is sent unchanged as is_skip.
        int isSkip;
        switch (view.getId()) {
            case R.id.btnReferralSkip:
                isSkip = 1;
                submitReferralCode(isSkip);
                break;
            case R.id.btnReferralSubmit:
                // Only submit is validated, so skipping works with an empty field.
                if (isValidate()) {
                    isSkip = 0;
                    submitReferralCode(isSkip);
                }
                break;
        }

    }

    /**
     * Sends the entered referral code, or the stored one when skipping (isSkip == 1).
     */
    private void submitReferralCode(final int isSkip) {
        ToastUtils.showProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            // When skipping, the stored preference code is sent and whatever was typed is ignored.
            jsonObject.put("referral_code", isSkip == 1 ? preferenceHelper.getReferralCode() : referralCodeEdit.getText().toString());
            jsonObject.put("is_skip", isSkip);
            ApiClient.getRetrofit().create(ApiService.class).applyReferralCode(ApiClient.jsonBody(jsonObject)).enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    // The body is read only after checkResponse passes; when it fails, neither
                    // branch below runs.
                    if (parseContent.checkResponse(response)) {
                        if (response.body().isSuccess()) {

                            // Stored as 1 after both an accepted code and an accepted skip,
                            // because both reach this branch.
                            preferenceHelper.putIsReferralApplied(1);
                            ToastUtils.hideProgressDialog();
                            ToastUtils.showToast(response.body().getMessage(), RefferralApplyActivity.this);
                            moveWithUserSpecificPreference();
                            Bundle bundle = new Bundle();
                            bundle.putString("unique_id", preferenceHelper.getUniqueId());
                            // Logs the field's text, so on a skip this is whatever was typed,
                            // possibly an empty string.
                            bundle.putString("ReferralCode", referralCodeEdit.getText().toString());
                            bundle.putString("City", preferenceHelper.getCity());
                            firebaseAnalytics = FirebaseAnalytics.getInstance(RefferralApplyActivity.this);
                            firebaseAnalytics.logEvent("Android_referral_sign_up", bundle);
                        } else {
                            ToastUtils.hideProgressDialog();
                            // The typed text is kept, so the driver can correct it and submit
                            // again.
                            setInvalidReferralVisible(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    // A network failure only hides the dialog and logs; the user sees no message
                    // and the banner is left unchanged.
                    ToastUtils.hideProgressDialog();
                    AppLog.logError(RefferralApplyActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLog.handleException(RefferralApplyActivity.class.getSimpleName(), e);
        }
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back opens the exit dialog instead of finishing
        // the activity directly.
        openExitDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume so the approval and connectivity callbacks reach this
        // activity whenever it returns to the foreground.
        setAdminApprovedListener(this);
        setConnectivityListener(this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }

    private void setInvalidReferralVisible(boolean isVisible) {
        invalidReferralLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}

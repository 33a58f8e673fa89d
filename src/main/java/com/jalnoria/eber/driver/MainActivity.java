/*
 * Collects an email or phone and a password, checks that both are filled, then posts them with the
 * device token, device type, login method and app version to the login endpoint. A response that
 * passes checkResponse and is stored by saveProviderData leads to moveWithUserSpecificPreference,
 * which chooses the next screen. A network failure only closes the progress dialog and logs the
 * error. Back always goes through the exit dialog, and only connectivity changes get a reaction
 * here.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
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
 * Login screen: the driver's email or phone and password. A driver who logs in is routed by the
 * stored state.
 */
public class MainActivity extends BaseActivity {
    /**
     * Both fields are assigned in onCreate and read again on every validation and login attempt.
     */
    private EditText etEmail, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        // The activity itself is the click listener, and onClick tells the login button apart by
        // its id.
        findViewById(R.id.btnLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Validation runs first, so login() starts only when both fields hold text.
        if (v.getId() == R.id.btnLogin && isValidate()) {
            login();
        }
    }

    @Override
    protected boolean isValidate() {
        // The email or phone is trimmed before the check, so a field of spaces counts as empty.
        // The password is not trimmed, so a password made only of spaces passes.
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            etEmail.setError(getString(R.string.msg_enter_email_or_phone));
            return false;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError(getString(R.string.msg_enter_password));
            return false;
        }
        return true;
    }

    private void login() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", etEmail.getText().toString().trim());
            jsonObject.put("password", etPassword.getText().toString());
            jsonObject.put("device_token", preferenceHelper.getDeviceToken());
            jsonObject.put("device_type", "android");
            jsonObject.put("login_by", "manual");
            jsonObject.put("app_version", getAppVersion());
        } catch (JSONException e) {
            AppLog.handleException(MainActivity.class.getSimpleName(), e);
        }
        // The dialog cannot be cancelled by the user. Both callbacks below hide it first thing,
        // whatever the outcome.
        ToastUtils.showProgressDialog(this, "", false, null);
        ApiClient.getRetrofit().create(ApiService.class).login(ApiClient.jsonBody(jsonObject))
                .enqueue(new Callback<ProviderDataResponse>() {
                    @Override
                    public void onResponse(Call<ProviderDataResponse> call, Response<ProviderDataResponse> response) {
                        ToastUtils.hideProgressDialog();
                        // saveProviderData is called with true here, while the profile update
                        // passes false. Navigation happens only when the response check and the
                        // save both succeed; otherwise the screen stays as it is.
                        if (parseContent.checkResponse(response) && parseContent.saveProviderData(response.body(), true)) {
                            moveWithUserSpecificPreference();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProviderDataResponse> call, Throwable t) {
                        ToastUtils.hideProgressDialog();
                        AppLog.logError(MainActivity.class.getSimpleName(), t);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back never just finishes the login screen; it opens the exit dialog.
        openExitDialog(this);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    /**
     * GPS and admin events are ignored here, and onResume registers only the connectivity
     * listener, so before login only network loss brings up a dialog.
     */
    @Override
    public void onGpsConnectionChanged(boolean isGpsEnabled) {
    }

    @Override
    public void onAdminApproved() {
    }

    @Override
    public void onAdminDeclined() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        setConnectivityListener(this);
    }
}

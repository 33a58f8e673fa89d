/*
 * Fills a single view binding from the stored driver data and switches between three parts of it
 * through showPart: the profile, the password form and the approval history. Changing the password
 * and editing the phone or address all go through updateProfile. It sends every profile field as a
 * multipart map, taking stored values for the fields not being changed. A successful update saves
 * the returned data, rebinds the profile and returns to the profile part. Back steps from the
 * password form or the history to the profile before it closes the screen.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.jalnoria.eber.driver.components.PasswordVerifyDialog;
import com.jalnoria.eber.driver.models.datamodels.Category;
import com.jalnoria.eber.driver.models.datamodels.ProviderApprovalHistory;
import com.jalnoria.eber.driver.models.responsemodels.ProviderApprovalHistoryResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.ridery.conductores.R;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.ApiConfig;
import app.media.AppLog;
import app.media.GlideHelper;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.ui.binding.ItemProfileHistoryBinding;
import app.ui.binding.ProfileV2Binding;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's profile from the drawer: the stored data, phone and address edited and saved
 * through the update call, the password changed through the same call, and the approval history.
 * The binding's fields carry other names than their views (tvLabel is tv_provider_name, btnSave is
 * btn_history ...); the locals below say which is which.
 */
public class ProfileV2Activity extends BaseActivity {

    /**
     * Assigned first in onCreate, before any listener or bindProfile uses it; every view on the
     * screen is reached through it.
     */
    private ProfileV2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // These locals give the binding fields their real roles. A listener attached by field name
        // alone would land on the wrong view.
        View updatePasswordButton = binding.btnCancel;
        View historyButton = binding.btnSave;
        View phoneOption = binding.tvEarnings;
        View addressOption = binding.tvVehicle;
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // These listeners only switch the visible part or open a dialog. Network calls start from
        // the password save, the edit dialog and the history button.
        updatePasswordButton.setOnClickListener(v -> showPart(binding.passwordContainer.getRoot()));
        historyButton.setOnClickListener(v -> loadApprovalHistory());
        // The dialog is prefilled with the stored number only, without the country code that
        // bindProfile shows in front of it.
        phoneOption.setOnClickListener(v -> editField(R.string.text_phone, preferenceHelper.getPhoneNumber(), true));
        addressOption.setOnClickListener(v -> editField(R.string.text_address, preferenceHelper.getAddress(), false));
        binding.passwordContainer.ivBack.setOnClickListener(v -> showPart(binding.clMain));
        // The save button of the password form validates first. The current-password field is sent
        // as old_password, together with the stored phone and address unchanged.
        binding.passwordContainer.btnSave.setOnClickListener(v -> {
            if (isValidate()) {
                updateProfile(binding.passwordContainer.inputPassword.getText().toString(),
                        binding.passwordContainer.inputNewPassword.getText().toString(),
                        preferenceHelper.getPhoneNumber(), preferenceHelper.getAddress());
            }
        });
        // headerLayout holds the history list, and its back arrow returns to the profile.
        binding.headerLayout.ivBack.setOnClickListener(v -> showPart(binding.clMain));
        // Runs after all listeners are in place, and runs again after each successful update.
        bindProfile();
    }

    private void bindProfile() {
        TextView nameText = binding.tvLabel;
        TextView statusText = binding.tvSave;
        TextView uniqueIdText = binding.tvLogout;
        TextView categoryText = binding.tvAddress;
        TextView ratingText = binding.tvDelete;
        TextView dniOption = binding.tvRating;
        TextView phoneOption = binding.tvEarnings;
        TextView emailOption = binding.tvTrips;
        TextView addressOption = binding.tvVehicle;
        nameText.setText(String.format("%s %s", preferenceHelper.getFirstName(), preferenceHelper.getLastName()));
        // The stored approval value is an int status, turned into text by approvalStatusText.
        statusText.setText(approvalStatusText(preferenceHelper.getIsApproved()));
        uniqueIdText.setText(preferenceHelper.getUniqueId());
        Category category = preferenceHelper.getCategory();
        // A missing category shows an empty text instead of failing on a null category.
        categoryText.setText(category == null ? "" : category.getName());
        ratingText.setText(preferenceHelper.getRating());
        // The DNI row, reached through the binding field tvRating, is always hidden on this
        // screen.
        dniOption.setVisibility(View.GONE);
        phoneOption.setText(String.format("%s %s", preferenceHelper.getCountryPhoneCode(), preferenceHelper.getPhoneNumber()));
        emailOption.setText(preferenceHelper.getEmail());
        addressOption.setText(preferenceHelper.getAddress());
        // The stored picture path is appended to ApiConfig.imageBaseUrl, and the placeholder shows
        // while the image loads.
        GlideHelper.with(this).load(ApiConfig.imageBaseUrl + preferenceHelper.getProfilePic())
                .placeholder(R.drawable.profile_placeholder).into(binding.circleImage);
    }

    /** 1 active, 2 blocked, 3 suspended, else not approved. */
    private String approvalStatusText(int status) {
        // Serves both the driver's own status and each history entry. For example, 2 gives the
        // blocked text, while 0 or anything above 3 falls to the not-approved text.
        switch (status) {
            case 1:
                return getString(R.string.text_active);
            case 2:
                return getString(R.string.text_blocked);
            case 3:
                return getString(R.string.text_suspended);
            default:
                return getString(R.string.text_no_approved);
        }
    }

    /** One of the profile, the password form and the history shows at a time. */
    private void showPart(View part) {
        // Each of the three lines compares by reference with the view passed in, so exactly one
        // part stays visible when that view is one of the three.
        binding.clMain.setVisibility(part == binding.clMain ? View.VISIBLE : View.GONE);
        binding.passwordContainer.getRoot().setVisibility(part == binding.passwordContainer.getRoot() ? View.VISIBLE : View.GONE);
        binding.headerLayout.getRoot().setVisibility(part == binding.headerLayout.getRoot() ? View.VISIBLE : View.GONE);
    }

    /** The phone or the address in a text box; saving asks a manual login for its password. */
    private void editField(int title, String value, boolean isPhone) {
        // A new input box is built for every dialog, prefilled with the current value.
        EditText input = new EditText(this);
        input.setText(value);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setNegativeButton(R.string.binding_cancel, null)
                .setPositiveButton(R.string.binding_save, (dialog, which) -> {
                    // The trimmed text replaces only the edited field, and the other comes from
                    // preferences. For example, editing the address keeps the stored phone.
                    String text = input.getText().toString().trim();
                    String phone = isPhone ? text : preferenceHelper.getPhoneNumber();
                    String address = isPhone ? preferenceHelper.getAddress() : text;
                    // Only a stored login method of "manual" asks for the password, which is sent
                    // as old_password with an empty new password. Any other login method sends
                    // both password fields empty.
                    if (TextUtils.equals("manual", preferenceHelper.getLoginBy())) {
                        new PasswordVerifyDialog(this) {
                            @Override
                            public void onEnablePassword(EditText passwordField, TextInputLayout passwordLayout) {
                                String password = passwordField.getText().toString();
                                // An empty entry shows an error and keeps the dialog open. dismiss
                                // and the update run only after something is typed.
                                if (password.isEmpty()) {
                                    passwordLayout.setError(getString(R.string.msg_enter_password));
                                    return;
                                }
                                dismiss();
                                updateProfile(password, "", phone, address);
                            }
                        }.show();
                    } else {
                        updateProfile("", "", phone, address);
                    }
                })
                .show();
    }

    /** The password form: the new password of at least 6 characters, twice. */
    @Override
    protected boolean isValidate() {
        String newPassword = binding.passwordContainer.inputNewPassword.getText().toString();
        // The length is counted after trimming, so "  abc  " counts 3 and fails. The untrimmed
        // text is what must match the confirmation and what gets sent.
        if (newPassword.trim().length() < 6) {
            binding.passwordContainer.labelNewPassword.setError(getString(R.string.msg_enter_valid_password));
            return false;
        }
        // The comparison is exact and case-sensitive on the raw texts.
        if (!newPassword.equals(binding.passwordContainer.inputConfirmPassword.getText().toString())) {
            binding.passwordContainer.labelConfirmPassword.setError(getString(R.string.text_msg_password_same));
            return false;
        }
        return true;
    }

    /** The update call with every field, the stored ones for what this screen does not change. */
    private void updateProfile(String oldPassword, String newPassword, String phone, String address) {
        ToastUtils.showProgressDialog(this, "", false, null);
        // Each value becomes a text part through ApiClient.stringBody, keyed by the field name the
        // update endpoint reads.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("old_password", ApiClient.stringBody(oldPassword));
        map.put("new_password", ApiClient.stringBody(newPassword));
        map.put("first_name", ApiClient.stringBody(preferenceHelper.getFirstName()));
        map.put("last_name", ApiClient.stringBody(preferenceHelper.getLastName()));
        map.put("phone", ApiClient.stringBody(phone));
        map.put("bio", ApiClient.stringBody(preferenceHelper.getBio()));
        map.put("address", ApiClient.stringBody(address));
        map.put("zipcode", ApiClient.stringBody(preferenceHelper.getZipCode()));
        map.put("country_phone_code", ApiClient.stringBody(preferenceHelper.getCountryPhoneCode()));
        map.put("provider_id", ApiClient.stringBody(preferenceHelper.getProviderId()));
        map.put("token", ApiClient.stringBody(preferenceHelper.getSessionToken()));
        ApiClient.getRetrofit().create(ApiService.class).updateProviderDetail(null, map)
                .enqueue(new Callback<ProviderDataResponse>() {
                    @Override
                    public void onResponse(Call<ProviderDataResponse> call, Response<ProviderDataResponse> response) {
                        // The dialog is hidden once the response check passes. The toast, the
                        // rebind and the return to the profile happen only when saveProviderData
                        // accepts the body.
                        if (parseContent.checkResponse(response)) {
                            ToastUtils.hideProgressDialog();
                            // false is passed here, whereas the login screen passes true.
                            if (parseContent.saveProviderData(response.body(), false)) {
                                ToastUtils.showToast(response.body().getMessage(), ProfileV2Activity.this);
                                // Rebinding reads the preferences just saved, so the shown phone
                                // and address match the server's reply.
                                bindProfile();
                                // This also leaves the password form after a password change.
                                showPart(binding.clMain);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProviderDataResponse> call, Throwable t) {
                        ToastUtils.hideProgressDialog();
                        AppLog.logError(ProfileV2Activity.class.getSimpleName(), t);
                    }
                });
    }

    /** The approval states of the account, newest first, each with its date. */
    private void loadApprovalHistory() {
        ToastUtils.showProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
        } catch (JSONException e) {
            AppLog.handleException(ProfileV2Activity.class.getSimpleName(), e);
        }
        ApiClient.getRetrofit().create(ApiService.class).getApprovalHistory(ApiClient.jsonBody(jsonObject))
                .enqueue(new Callback<ProviderApprovalHistoryResponse>() {
                    @Override
                    public void onResponse(Call<ProviderApprovalHistoryResponse> call, Response<ProviderApprovalHistoryResponse> response) {
                        if (parseContent.checkResponse(response)) {
                            ToastUtils.hideProgressDialog();
                            // isSuccess is checked on top of checkResponse; when it is false,
                            // whatever part is on screen stays there.
                            if (response.body().isSuccess()) {
                                showApprovalHistory(response.body());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProviderApprovalHistoryResponse> call, Throwable t) {
                        ToastUtils.hideProgressDialog();
                        AppLog.logError(ProfileV2Activity.class.getSimpleName(), t);
                    }
                });
    }

    private void showApprovalHistory(ProviderApprovalHistoryResponse history) {
        // Rows from an earlier load are removed first, so pressing history again does not append
        // duplicates.
        binding.headerLayout.llHistory.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (ProviderApprovalHistory entry : history.getProviderApprovalHistories()) {
            // Inflating with attach set to true adds each row straight into llHistory, in the
            // server's order.
            ItemProfileHistoryBinding row = ItemProfileHistoryBinding.inflate(inflater, binding.headerLayout.llHistory, true);
            row.title.setText(approvalStatusText(entry.getHistoryType()));
            try {
                // created_at is parsed with utcIsoFormat and shown in slashDateFormat. An
                // unparsable date is logged, and that row's label keeps its layout text.
                row.label.setText(parseContent.slashDateFormat.format(parseContent.utcIsoFormat.parse(entry.getCreatedAt())));
            } catch (ParseException e) {
                AppLog.handleException(ProfileV2Activity.class.getSimpleName(), e);
            }
        }
        // The history part is shown once the rows are built, even when the list is empty.
        showPart(binding.headerLayout.getRoot());
    }

    @Override
    public void onBackPressed() {
        // From the password form or the history, back returns to the profile; only from the
        // profile does it close the screen.
        if (binding.clMain.getVisibility() != View.VISIBLE) {
            showPart(binding.clMain);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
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

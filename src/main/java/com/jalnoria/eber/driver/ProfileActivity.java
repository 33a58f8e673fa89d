/*
 * Shows the signed-in driver's profile from stored preferences on one screen with three views: the
 * read-only profile, an edit mode with new-password fields and a photo option, and an
 * approval-history list loaded from the server. Which layouts are visible is the shared state:
 * back navigation reads it to decide whether to leave a mode or the screen. A new photo goes from
 * camera or gallery through the cropper and a compression task into pictureFilePath. That path and
 * the password fields decide whether Save is enabled and whether the update carries an image part.
 * Saving asks manual-login users for their current password, posts a multipart update, and stores
 * the returned data.
 */
package com.jalnoria.eber.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.CustomDialogEnable;
import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.components.PasswordVerifyDialog;
import com.jalnoria.eber.driver.components.PhotoPickerDialog;
import com.jalnoria.eber.driver.models.datamodels.Country;
import com.jalnoria.eber.driver.models.datamodels.ProviderApprovalHistory;
import com.jalnoria.eber.driver.models.responsemodels.CountriesResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderApprovalHistoryResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.conductores.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapters.ProviderApprovalAdapter;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.AppDataManager;
import app.resources.ResourceUtils;
import app.media.ApiConfig;
import app.media.AppLog;
import app.media.FileUtils;
import app.media.GlideHelper;
import app.media.ImageCompressTask;
import app.media.ToastUtils;

/**
 * Screen logic for viewing and editing the driver profile; view switching, permission handling and
 * the update request all live here and share the fields below.
 */
public class ProfileActivity extends BaseActivity {

    private MyFontEdittextView newPasswordInput, confirmPasswordInput;
    private TextView lastNameText, countryCodeText;
    private ImageView profileImage;
    private MyTitleFontTextView emailText, addressText, currentStatusDateText;
    private MyAppTitleFontTextView actualStatusText, rattingText, firstNameText, uniqueIdText, pageTitleText;
    private LinearLayout replacePhotoLayout, rateLayout, newPasswordLayout, accountHistoryLayout, approvalHistoryLayout;
    private RatingBar ratingBar;
    private Button saveButton;
    private ConstraintLayout providerDetailsLayout;
    private TextInputLayout passwordLayout, confirmPasswordLayout;
    private RecyclerView approvedHistoryList;
    private MyFontTextView editButton, uploadPhotoText;
    private MyAppTitleFontTextView phoneText;
    private ProviderApprovalAdapter approvalHistoryAdapter;
    private ImageView backButton;
    /**
     * Kept as a field so the anonymous subclass's onCamera and onGallery callbacks can dismiss the
     * dialog before starting the next activity.
     */
    public PhotoPickerDialog imageSourceDialog;
    /**
     * Holds the camera output target or the URI the gallery returned, and is the source the
     * cropper reads; it is saved in instance state so a camera round trip survives activity
     * recreation.
     */
    private Uri picUri;
    private ArrayList<Country> countries;
    private CustomDialogEnable confirmDialog;
    private PasswordVerifyDialog passwordDialog;
    /**
     * Filled from the country list once it loads; phoneNumberLength stays 0 until a country with
     * the stored phone code is found.
     */
    private int phoneNumberLength, phoneNumberMinLength;
    /**
     * password holds the current password typed in the verification dialog and is only sent for
     * manual logins; pictureFilePath starts as an empty string because isValidate and
     * updateSaveButton call isEmpty on it, and empty means no new photo was chosen.
     */
    private String password, pictureFilePath = "";
    private FileUtils imageFileHelper;

    /**
     * The cropper returns through onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, where handleCropResult takes over.
     */
    private void startCrop(Uri uri) {
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * ACTION_GET_CONTENT with an image type lets any app that provides images answer; the chosen
     * item comes back as data.getData() in onImagePicked.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // request code 4: gallery pick
        startActivityForResult(intent, 4);
    }


    /**
     * Uses the same priority as onBackPressed: the history view closes first, then edit mode, and
     * only the plain profile view leaves the screen.
     */
    @Override
    public void goWithBackArrow() {
        if (accountHistoryLayout.getVisibility() == View.VISIBLE) {
            setHistoryMode(false);
        } else if (newPasswordLayout.getVisibility() == View.VISIBLE) {
            setEditMode(false);
        } else {
            onBackPressed();
        }
    }


    /**
     * Nulling the field after dismissal lets the show methods build a fresh dialog next time; if
     * no dialog is showing, the field is left as it is.
     */
    private void dismissDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override

    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A request that is interrupted delivers empty result arrays, so the length check keeps
        // handlePermissionResult from indexing into nothing.
        if (grantResults.length > 0) {
            // request code 3: camera and storage permissions for picking a photo
            if (requestCode == 3) {
                handlePermissionResult(grantResults);
            }
        }
    }

    /**
     * grantResults follows the order of the request in showImageSourceDialog: index 0 is CAMERA
     * and index 1 is the storage permission. Granting both reopens the picker, which checks
     * both permissions again and re-requests whichever is still missing.
     */
    private void handlePermissionResult(int[] grantResults) {
        // showImageSourceDialog always requests exactly two permissions, so both indexes exist
        // here.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            showImageSourceDialog();
        } else {
            // Example: results {DENIED, GRANTED} with a rationale allowed for CAMERA shows the
            // explanation dialog; with no rationale allowed the code falls through to the settings
            // dialog.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    showCameraPermissionDialog();
                    return;
                }
            } else {
                // Storage granted here would mean both were granted, which the first branch
                // already handled, so only a storage denial goes on.
                if (grantResults[1] != PackageManager.PERMISSION_DENIED) {
                    return;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, getStoragePermission())) {
                    showCameraPermissionDialog();
                    return;
                }
            }
            // The settings dialog refuses to open while another dialog is showing, so any open
            // explanation dialog is closed first.
            dismissDialog();
            // Request code 3 brings the return from the settings screen back to onActivityResult,
            // which reopens the photo picker flow.
            showSettingsPermissionDialog(3);
        }
    }

    /**
     * From Android 13 on, reading images needs READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE;
     * the request, the self-check and the rationale check all use this method so they ask about
     * the same permission.
     */
    private String getStoragePermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return android.Manifest.permission.READ_MEDIA_IMAGES;
        }
        return android.Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * Posts provider id and session token as JSON; on a successful response it fills the status
     * date and label, builds the list and switches to history mode. An unsuccessful body or a
     * network failure only hides the progress dialog and leaves the view as it was.
     */
    private void loadApprovalHistory() {
        ToastUtils.showProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            Call<ProviderApprovalHistoryResponse> responseCall = ApiClient.getRetrofit().create(ApiService.class)
                    .getApprovalHistory(ApiClient.jsonBody(jsonObject));
            responseCall.enqueue(new Callback<ProviderApprovalHistoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<ProviderApprovalHistoryResponse> call,
                                       @NonNull Response<ProviderApprovalHistoryResponse> response) {
                    ToastUtils.hideProgressDialog();
                    if (response.body() != null && response.body().isSuccess()) {
                        // date stays empty if parsing fails, so the date view is then shown with
                        // empty text rather than hidden.
                        String date = "";
                        boolean showDate = true;
                        if (response.body().getProviderApprovalHistories().isEmpty()) {
                            // With no history entries, an unapproved account shows its creation
                            // date from preferences, while any other approval value hides the
                            // date.
                            if (preferenceHelper.getIsApproved() == 0) {
                                Date datE = new Date();
                                try {
                                    datE = AppDataManager.getInstance().utcIsoFormat.parse(preferenceHelper.getCreatedAt());
                                    date = AppDataManager.getInstance().slashDateFormat.format(datE);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                currentStatusDateText.setVisibility(View.GONE);
                                showDate = false;
                            }
                        } else {
                            Date datE = new Date();
                            try {
                                // With entries present, the date comes from the first entry in the
                                // order the server returned them, reformatted from the UTC ISO
                                // format to the slash format.
                                datE = AppDataManager.getInstance().utcIsoFormat.parse(response.body().getProviderApprovalHistories().get(0).getCreatedAt());
                                date = AppDataManager.getInstance().slashDateFormat.format(datE);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        if (showDate) {
                            currentStatusDateText.setVisibility(View.VISIBLE);
                            currentStatusDateText.setText(date);
                        }
                        // approval status: 1 active, 2 blocked, 3 suspended, 0 not approved
                        if (preferenceHelper.getIsApproved() == 1) {
                            actualStatusText.setText(getResources().getString(R.string.text_active));
                            actualStatusText.setTextColor(getResources().getColor(R.color.ridery_green));
                        } else if (preferenceHelper.getIsApproved() == 2) {
                            actualStatusText.setText(getResources().getString(R.string.text_blocked));
                            actualStatusText.setTextColor(getResources().getColor(R.color.color_red_10));
                        } else if (preferenceHelper.getIsApproved() == 3) {
                            actualStatusText.setText(getResources().getString(R.string.text_suspended));
                            actualStatusText.setTextColor(getResources().getColor(R.color.color_red_10));
                        } else if (preferenceHelper.getIsApproved() == 0) {
                            actualStatusText.setText(getResources().getString(R.string.text_no_approved));
                            actualStatusText.setTextColor(getResources().getColor(R.color.color_text_yellow));
                        } else {
                            // Any approval value outside 0 to 3 hides both the status label and
                            // the date, overriding the date shown just above.
                            actualStatusText.setVisibility(View.GONE);
                            currentStatusDateText.setVisibility(View.GONE);
                        }
                        // A new adapter is built on every load, so reopening history replaces the
                        // previous list instead of appending to it.
                        setupApprovalList(response.body().getProviderApprovalHistories());
                        setHistoryMode(true);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProviderApprovalHistoryResponse> call,
                                      @NonNull Throwable t) {
                    ToastUtils.hideProgressDialog();
                    AppLog.logError(ProfileActivity.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches countries once at start so the phone field can be capped to the length for the
     * driver's stored country code.
     */
    private void loadCountries() {
        ToastUtils.showProgressDialog(this, "", false, null);
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<CountriesResponse> call = service.getCountriesAndCities();
        call.enqueue(new Callback<CountriesResponse>() {
            @Override
            public void onResponse(@NonNull Call<CountriesResponse> call,
                                   @NonNull Response<CountriesResponse> response) {
                if (parseContent.checkResponse(response)) {
                    ToastUtils.hideProgressDialog();
                    // Countries are appended to the list created in onCreate; this method is only
                    // called from onCreate.
                    countries.addAll(response.body().getCountry());
                    for (Country country : countries) {
                        // The first country whose phone code string equals the stored code wins;
                        // if none matches, no filter is set and the lengths stay 0.
                        if (TextUtils.equals(country.getCountryphonecode(),
                                preferenceHelper.getCountryPhoneCode())) {
                            phoneNumberLength = country.getPhoneNumberLength();
                            phoneNumberMinLength = country.getPhoneNumberMinLength();
                            setPhoneLengthFilter(phoneNumberLength);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CountriesResponse> call,
                                  @NonNull Throwable t) {
                ToastUtils.hideProgressDialog();
                AppLog.logError(ProfileActivity.class.getSimpleName(), t);
            }
        });
    }

    /**
     * The crop result is read before the result code is checked, so it is available to both the
     * success and the error branch; any other result code, such as a cancel, leaves the earlier
     * photo path untouched.
     */
    private void handleCropResult(int resultCode, Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        if (resultCode == Activity.RESULT_OK) {
            // Assigned before compression starts, so the field is already non-empty while the task
            // runs; the callback then replaces it with the compressed file's path.
            pictureFilePath = imageFileHelper.getRealPath(result.getUri());
            new ImageCompressTask(this).setListener(new ImageCompressTask.CompressCallback() {
                @Override
                public void onComplete(String path) {
                    // The preview shows the cropped URI, while the upload later uses the
                    // compressed file at pictureFilePath.
                    showProfileImage(result.getUri());
                    pictureFilePath = path;
                    // Choosing a photo can allow a photo-only save, so the Save state is
                    // recomputed once the compressed path is known.
                    updateSaveButton();

                }
            }).execute(pictureFilePath);

        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Exception error = result.getError();
            ToastUtils.showErrorToast(error.getMessage(), this);
        }
    }

    /**
     * Uses a vertical LinearLayoutManager and enables nested scrolling so the list scrolls inside
     * the surrounding layout.
     */
    private void setupApprovalList(ArrayList<ProviderApprovalHistory> providerApprovalHistories) {
        approvalHistoryAdapter = new ProviderApprovalAdapter(this, providerApprovalHistories);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        approvedHistoryList.setLayoutManager(layoutManager);
        approvedHistoryList.setNestedScrollingEnabled(true);
        approvedHistoryList.setAdapter(approvalHistoryAdapter);
    }

    /**
     * The camera wrote its picture to picUri through EXTRA_OUTPUT, so cropping reads from there
     * and the camera's result intent is not used.
     */
    private void recropSavedImage() {
        startCrop(picUri);
    }

    /**
     * A null intent skips cropping and leaves picUri as it was.
     */
    private void onImagePicked(Intent data) {
        if (data != null) {
            picUri = data.getData();
            startCrop(picUri);
        }
    }

    /**
     * The guard keeps a second prompt from stacking on an open one; the retry button re-requests
     * both permissions under code 3, so the answer comes back through handlePermissionResult
     * again.
     */
    private void showCameraPermissionDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new CustomDialogEnable(this, getResources().getString(R.string.msg_reason_for_camera_permission),
                getString(R.string.text_i_am_sure),
                getString(R.string.text_re_try)) {
            @Override
            public void doWithDisable() {
                dismissDialog();
            }

            @Override
            public void doWithEnable() {
                ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{
                                Manifest.permission.CAMERA,
                                getStoragePermission()},
                        3);
                dismissDialog();
            }
        };
        confirmDialog.show();
    }

    /**
     * The settings button opens the intent from getIntentForPermission for the given request code;
     * the exit button calls finishAffinity, which closes every activity of this task below this
     * one, not only this screen.
     */
    private void showSettingsPermissionDialog(final int request_code) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new CustomDialogEnable(this, getResources().getString(R.string.msg_permission_notification),
                getResources().getString(R.string.text_exit_caps),
                getResources().getString(R.string.text_settings)) {
            @Override
            public void doWithDisable() {
                dismissDialog();
                finishAffinity();
            }

            @Override
            public void doWithEnable() {
                dismissDialog();
                startActivityForResult(getIntentForPermission(), request_code);
            }
        };
        confirmDialog.show();
    }


    /**
     * With a new photo, two blank password fields make a photo-only save valid; otherwise, or
     * without a photo, validatePasswords must return null. Example: photo chosen, new password
     * "abc", confirm empty gives an error because "abc" is shorter than six characters.
     */
    @Override
    protected boolean isValidate() {
        if (!pictureFilePath.isEmpty()) {
            if (newPasswordInput.getText().toString().trim().isEmpty() && confirmPasswordInput.getText().toString().trim().isEmpty()) {
                return true;
            } else {
                return TextUtils.isEmpty(validatePasswords());
            }
        } else {
            return TextUtils.isEmpty(validatePasswords());
        }
    }

    /**
     * Manual-login users must type their current password before the update; other login types go
     * straight to updateProfile and send an empty old_password.
     */
    private void verifyPasswordThenUpdate() {
        if (TextUtils.equals("manual", preferenceHelper.getLoginBy())) {
            passwordDialog = new PasswordVerifyDialog(this) {
                @Override
                public void onEnablePassword(EditText etPassword, TextInputLayout passwordLayout) {
                    password = etPassword.getText().toString();
                    // An empty entry keeps the dialog open and shows an error; a non-empty one is
                    // stored in the password field, which updateProfile reads.
                    if (!password.isEmpty()) {
                        passwordDialog.dismiss();
                        updateProfile();
                    } else {
                        passwordLayout.setError(getString(R.string.msg_enter_password));
                        etPassword.requestFocus();
                    }
                }
            };
            passwordDialog.show();
        } else {
            updateProfile();
        }
    }

    /**
     * Replaces every filter on the phone view with a single length cap; for a country length of
     * 10, text longer than 10 characters is cut to 10.
     */
    private void setPhoneLengthFilter(int phoneNumberLength) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(phoneNumberLength);
        phoneText.setFilters(filterArray);
    }

    /**
     * Edit mode hides the details, rating and history entry and shows the password fields and
     * Save; the photo option appears only when no profile picture is stored or the account is not
     * approved.
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            updateReplacePhotoLabel();
            replacePhotoLayout.setVisibility(TextUtils.isEmpty(preferenceHelper.getProfilePic()) || preferenceHelper.getIsApproved() == 0 ? View.VISIBLE : View.GONE);
            providerDetailsLayout.setVisibility(View.GONE);
            newPasswordLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            approvalHistoryLayout.setVisibility(View.GONE);
            rateLayout.setVisibility(View.GONE);
            pageTitleText.setText(getResources().getString(R.string.text_edit_profile));
        } else {
            replacePhotoLayout.setVisibility(View.GONE);
            providerDetailsLayout.setVisibility(View.VISIBLE);
            newPasswordLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            approvalHistoryLayout.setVisibility(View.VISIBLE);
            rateLayout.setVisibility(View.VISIBLE);
            pageTitleText.setText(getResources().getString(R.string.text_my_profile));
        }
        // Both password fields are cleared on either transition, so leaving edit mode discards
        // typed passwords; pictureFilePath is not reset here.
        confirmPasswordInput.setText("");
        newPasswordInput.setText("");
    }

    /**
     * Fills the read-only views from preferences. Unique id and rating are stored as strings and
     * parsed here, so they must hold numeric text or parseInt and parseFloat throw
     * NumberFormatException.
     */
    private void bindProfile() {
        firstNameText.setText(preferenceHelper.getFirstName());
        lastNameText.setText(preferenceHelper.getLastName());
        addressText.setText(preferenceHelper.getAddress());
        // An empty stored address hides the address line instead of showing a blank row.
        addressText.setVisibility(preferenceHelper.getAddress().isEmpty() ? View.GONE : View.VISIBLE);
        emailText.setText(preferenceHelper.getEmail());
        countryCodeText.setText(preferenceHelper.getCountryPhoneCode());
        phoneText.setText(preferenceHelper.getPhoneNumber());
        uniqueIdText.setText(getResources().getString(R.string.text_unique_id, Integer.parseInt(preferenceHelper.getUniqueId())));
        rattingText.setText(getResources().getString(R.string.text_ratting, Float.parseFloat(preferenceHelper.getRating())));
        ratingBar.setRating(Float.parseFloat(preferenceHelper.getRating()));
        // The image URL is the configured base URL followed by the stored picture path, loaded as
        // a 200 by 200 circle crop with a placeholder while it loads.
        GlideHelper.with(this).load(ApiConfig.imageBaseUrl + preferenceHelper.getProfilePic()).circleCrop()
                .placeholder(R.drawable.profile_placeholder).override(200, 200).into(profileImage);
    }

    /**
     * Shows a picked image from its local URI; if it cannot be loaded, the placeholder is shown.
     */
    private void showProfileImage(Uri uri) {
        GlideHelper.with(this).load(uri)
                .error(R.drawable.profile_placeholder).into(profileImage);
    }

    private void updateReplacePhotoLabel() {
        // An unapproved account that already has a picture gets the profile-replace wording; every
        // other case gets the plain replace wording.
        uploadPhotoText.setText(getString(preferenceHelper.getIsApproved() == 0 && !preferenceHelper.getProfilePic().isEmpty() ? R.string.text_profile_replace_photo : R.string.text_replace_photo));

    }

    /**
     * Creates an image file and passes its URI as EXTRA_OUTPUT so the camera writes the full
     * picture there; picUri keeps that URI for cropping when the camera returns.
     */
    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (ToastUtils.shouldUseFileProvider()) {
            // FileProvider.getUriForFile needs the given authority to match a provider declared in
            // the manifest, and here the authority is the package name; the grant flags let the
            // camera app write to the content URI.
            picUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName(), imageFileHelper.createImageFile());
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // The other branch hands the camera a plain file URI for the same file.
            picUri = Uri.fromFile(imageFileHelper.createImageFile().getAbsoluteFile());
        }
        AppLog.log("URI", picUri.toString());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        // request code 5: camera capture
        startActivityForResult(cameraIntent, 5);
    }

    /**
     * Builds a multipart request. Name, phone, address and country code are read from the views,
     * while bio, zipcode, provider id and token come from preferences. new_password is sent even
     * when empty, as in a photo-only save.
     */
    private void updateProfile() {
        HashMap<String, RequestBody> map = new HashMap<>();
        hideKeyboard();
        ToastUtils.showProgressDialog(this,
                getResources().getString(R.string.msg_waiting_for_update_profile),
                false, null);
        // old_password is the value typed in the verification dialog for manual logins and an
        // empty string for any other login type.
        map.put("old_password", ApiClient.stringBody(TextUtils.equals("manual", preferenceHelper.getLoginBy()) ? password : ""));
        map.put("first_name", ApiClient.stringBody(firstNameText.getText().toString()));
        map.put("last_name", ApiClient.stringBody(lastNameText.getText().toString()));
        map.put("new_password", ApiClient.stringBody(newPasswordInput.getText().toString()));
        map.put("phone", ApiClient.stringBody(phoneText.getText().toString()));
        map.put("bio", ApiClient.stringBody(preferenceHelper.getBio()));
        map.put("provider_id", ApiClient.stringBody(preferenceHelper.getProviderId()));
        map.put("address", ApiClient.stringBody(addressText.getText().toString()));
        map.put("zipcode", ApiClient.stringBody(preferenceHelper.getZipCode()));
        map.put("country_phone_code", ApiClient.stringBody(countryCodeText.getText().toString()));
        map.put("token", ApiClient.stringBody(preferenceHelper.getSessionToken()));
        Call<ProviderDataResponse> responseCall;
        // The image part is added only when a new photo was chosen; otherwise null is passed in
        // its place.
        if (TextUtils.isEmpty(pictureFilePath)) {
            responseCall = ApiClient.getRetrofit().create(ApiService.class).updateProviderDetail(null, map);
        } else {
            responseCall = ApiClient.getRetrofit().create(ApiService.class)
                    .updateProviderDetail(
                            ApiClient.createPlaceholderPart(this, pictureFilePath, "pictureData"),
                            map);
        }
        responseCall.enqueue(new Callback<ProviderDataResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProviderDataResponse> call, @NonNull Response<ProviderDataResponse> response) {
                if (parseContent.checkResponse(response)) {
                    // saveProviderData stores the returned profile; the toast and back navigation
                    // only happen if that succeeds.
                    boolean isSuccess = parseContent.saveProviderData(response.body(), false);
                    ToastUtils.hideProgressDialog();
                    if (isSuccess) {
                        ToastUtils.showToast(response.body().getMessage(), ProfileActivity.this);
                        // Called while edit mode is showing, onBackPressed leaves edit mode and
                        // returns to the profile view rather than closing the screen.
                        onBackPressed();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProviderDataResponse> call, @NonNull Throwable t) {
                ToastUtils.hideProgressDialog();
                AppLog.logError(ProfileActivity.class.getSimpleName(), t);
            }

        });
    }

    /**
     * Used for logins that are not manual, where no password change is offered: the email view is
     * disabled and the password block is hidden.
     */
    private void disablePasswordFields() {
        emailText.setEnabled(false);
        newPasswordLayout.setVisibility(View.GONE);
    }

    /**
     * Switching to history hides the details, rating and history entry and shows the list;
     * switching back restores the plain profile view and title.
     */
    private void setHistoryMode(boolean historyMode) {
        if (historyMode) {
            accountHistoryLayout.setVisibility(View.VISIBLE);
            approvalHistoryLayout.setVisibility(View.GONE);
            rateLayout.setVisibility(View.GONE);
            approvedHistoryList.setVisibility(View.VISIBLE);
            providerDetailsLayout.setVisibility(View.GONE);
            pageTitleText.setText(getResources().getString(R.string.text_account_history));
        } else {
            accountHistoryLayout.setVisibility(View.GONE);
            approvalHistoryLayout.setVisibility(View.VISIBLE);
            rateLayout.setVisibility(View.VISIBLE);
            approvedHistoryList.setVisibility(View.GONE);
            providerDetailsLayout.setVisibility(View.VISIBLE);
            pageTitleText.setText(getResources().getString(R.string.text_my_profile));
        }
    }

    /**
     * Only sets the button state; whether the two passwords match is checked later by
     * validatePasswords when Save is tapped. With a photo, Save is on when both fields are blank
     * or both are at least six characters. Without a photo, both must be non-blank and at least
     * six characters. Example: no photo, "secret1" and "secret" gives enabled.
     */
    private void updateSaveButton() {
        boolean isSaveEnable = true;
        if (!pictureFilePath.isEmpty()) {
            if (newPasswordInput.getText().toString().trim().isEmpty() && confirmPasswordInput.getText().toString().trim().isEmpty()) {
                isSaveEnable = true;
            } else if (newPasswordInput.getText().toString().length() >= 6 && confirmPasswordInput.getText().toString().length() >= 6) {
                isSaveEnable = true;
            } else {
                isSaveEnable = false;
            }
        } else {
            if (newPasswordInput.getText().toString().trim().isEmpty() || confirmPasswordInput.getText().toString().trim().isEmpty()) {
                isSaveEnable = false;
            } else if (newPasswordInput.getText().toString().length() >= 6 && confirmPasswordInput.getText().toString().length() >= 6) {
                isSaveEnable = true;
            } else {
                isSaveEnable = false;
            }
        }

        if (isSaveEnable) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    /**
     * Returns null when the passwords are acceptable, otherwise returns the error message after
     * putting it on the matching field and disabling Save.
     */
    private String validatePasswords() {
        String error;
        // The condition as a whole passes only when the trimmed new password is non-empty and at
        // least six characters long; for example "  abc  " trims to "abc" of length 3 and gets the
        // valid-password error.
        if (!TextUtils.isEmpty(newPasswordInput.getText().toString()
                .trim()) && (TextUtils.isEmpty(newPasswordInput.getText().toString()
                .trim()) || newPasswordInput.getText().toString().trim()
                .length() >= 6)) {
            if (TextUtils.isEmpty(confirmPasswordInput.getText().toString())) {
                error = getString(R.string.text_cannot_empty);
            } else if (!TextUtils.equals(newPasswordInput.getText().toString(), confirmPasswordInput.getText().toString())) {
                error = getString(R.string.text_msg_password_same);
            } else {
                return null;
            }
            confirmPasswordLayout.setError(error);
            confirmPasswordInput.requestFocus();
        } else {
            error = getString(R.string.msg_enter_valid_password);
            passwordLayout.setError(error);
            newPasswordInput.requestFocus();
        }
        saveButton.setEnabled(false);
        return error;
    }

    /**
     * If no view has focus, there is no window token to use, so nothing is done.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * If either permission is missing, both are requested under code 3, which keeps the results
     * two entries long for handlePermissionResult. The picker opens only once camera and storage
     * are both granted.
     */
    public void showImageSourceDialog() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            getStoragePermission()},
                    3);
        } else if (ContextCompat.checkSelfPermission(this, getStoragePermission()) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            getStoragePermission()},
                    3);
        } else {
            imageSourceDialog = new PhotoPickerDialog(ProfileActivity.this) {
                @Override
                public void onCamera() {
                    imageSourceDialog.dismiss();
                    launchCamera();
                }

                @Override
                public void onGallery() {
                    imageSourceDialog.dismiss();
                    openGallery();
                }
            };
            imageSourceDialog.show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 4 and 5 feed the cropper, the crop request code delivers the final image, and 3
        // returns from the settings screen to check the permissions again.
        switch (requestCode) {
            case 4:
                // The picked intent is passed on whatever the result code; onImagePicked only
                // checks it for null.
                onImagePicked(data);
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                handleCropResult(resultCode, data);
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful capture is cropped, because the output file is only known
                    // to hold a picture after RESULT_OK.
                    recropSavedImage();
                }
                break;
            case 3:
                showImageSourceDialog();
                break;
        }
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }


    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    /**
     * Closes the history view first, then edit mode, and only otherwise leaves the screen with a
     * slide-out animation.
     */
    @Override
    public void onBackPressed() {
        if (accountHistoryLayout.getVisibility() == View.VISIBLE) {
            setHistoryMode(false);
        } else if (newPasswordLayout.getVisibility() == View.VISIBLE) {
            setEditMode(false);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnEdit:
                setEditMode(true);
                break;
            case R.id.llReplacePhoto:
                showImageSourceDialog();
                break;
            // Save first validates and only then asks for the current password, so the dialog
            // never appears for invalid input.
            case R.id.btnSaveChanges:
                if (isValidate()) {
                    verifyPasswordThenUpdate();
                }
                break;
            case R.id.llApprovalHistory:
                loadApprovalHistory();
                break;

        }
    }

    /**
     * Views are looked up before bindProfile and setEditMode run, and setEditMode(false) sets the
     * initial plain view. The text watchers are added after that call, so clearing the password
     * fields there does not run updateSaveButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        imageFileHelper = new FileUtils(this);
        lastNameText = findViewById(R.id.tvProfileLastName);
        emailText = findViewById(R.id.tvProfileEmail);
        firstNameText = findViewById(R.id.tvProfileFirstName);
        addressText = findViewById(R.id.tvProfileAddress);
        phoneText = findViewById(R.id.tvProfileContactNumber);
        newPasswordInput = findViewById(R.id.etNewPassword);
        countryCodeText = findViewById(R.id.tvCountryCode);
        uniqueIdText = findViewById(R.id.tvUniqueId);
        profileImage = findViewById(R.id.ivProfileImage);
        newPasswordLayout = findViewById(R.id.llNewPassword);
        passwordLayout = findViewById(R.id.tilPassword);
        ratingBar = findViewById(R.id.rtProvider);
        confirmPasswordInput = findViewById(R.id.etConfirmPassword);
        newPasswordInput = findViewById(R.id.etNewPassword);
        saveButton = findViewById(R.id.btnSaveChanges);
        countries = new ArrayList<>();
        profileImage.setOnClickListener(this);
        rattingText = findViewById(R.id.tvRatting);
        approvalHistoryLayout = findViewById(R.id.llApprovalHistory);
        editButton = findViewById(R.id.btnEdit);
        approvedHistoryList = findViewById(R.id.rcApprovedHistory);
        actualStatusText = findViewById(R.id.tvActualStatus);
        currentStatusDateText = findViewById(R.id.tvCurrentStatusDate);
        accountHistoryLayout = findViewById(R.id.llAccountHistory);
        providerDetailsLayout = findViewById(R.id.clProviderDetails);
        rateLayout = findViewById(R.id.llProfileRate);
        replacePhotoLayout = findViewById(R.id.llReplacePhoto);
        confirmPasswordLayout = findViewById(R.id.tilConfirmPassword);
        pageTitleText = findViewById(R.id.tvPageTitle);
        backButton = findViewById(R.id.ivBack);
        uploadPhotoText = findViewById(R.id.tvUploadPhoto);
        replacePhotoLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        approvalHistoryLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        bindProfile();
        setEditMode(false);
        // The country list loads in the background, so the phone length cap is applied some time
        // after the screen appears.
        loadCountries();
        // For logins other than manual, the password block is hidden from the start.
        if (!TextUtils.equals("manual", preferenceHelper.getLoginBy())) {
            disablePasswordFields();
        }

        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in a field clears its error so an old message does not stay after the
                // text changes.
                if (passwordLayout.isErrorEnabled()) {
                    passwordLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates Save on every edit of the new password.
                updateSaveButton();
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (confirmPasswordLayout.isErrorEnabled()) {
                    confirmPasswordLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates Save on every edit of the confirm field as well, since the rule
                // depends on both fields.
                updateSaveButton();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the base activity's connection dialog when the network is lost and closes it when the
     * network returns.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    /**
     * Does the same for the location provider with the GPS dialog.
     */
    @Override
    public void onGpsConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key "picUri" must match the one read in onRestoreInstanceState.
        outState.putParcelable("picUri", picUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A non-null restored URI means a photo flow was under way, so edit mode is reopened and
        // the toolbar shows the done icon.
        picUri = savedInstanceState.getParcelable("picUri");
        if (picUri != null) {
            setEditMode(true);
            setToolbarIcon(ResourceUtils.getDrawable(this, R.drawable.ic_done_black_24dp), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both listeners are registered again on every resume, so connectivity and approval
        // changes reach this screen while it is in front.
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }
}

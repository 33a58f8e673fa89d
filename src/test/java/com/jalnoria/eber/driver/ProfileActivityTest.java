/*
 * Runs the older profile screen, ProfileActivity, against the test backend. One test replaces the
 * photo through the gallery, crop and password dialog, then checks the server record and the
 * stored preferences. The other rebinds a row of the approval history list and checks its status
 * view. Login data is written into PreferenceHelper before the activity starts, and the backend's
 * driver map is read directly to see what the server saved.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapters.ProviderApprovalAdapter;
import app.media.PreferenceHelper;

/**
 * The older profile screen, started directly: a new photo saved after the password check, and
 * the approval history.
 */
@RunWith(AppRun.Runner.class)
public class ProfileActivityTest {

    @Test
    public void newPhotoIsSavedAfterThePasswordCheck() throws IOException {
        PreferenceHelper preferences = DriverSession.logIn("prov_0001");
        preferences.putLoginBy("manual");
        preferences.putUniqueId("1001");
        preferences.putRating("4.7");
        preferences.putFirstName("Ana");
        preferences.putCountryPhoneCode("+58");
        preferences.putPhoneNumber("4120000001");
        // Camera is granted, plus the media read permission chosen by SDK level, since
        // READ_MEDIA_IMAGES only exists from Android 13 (TIRAMISU); the photo flow then needs no
        // permission prompt.
        shadowOf((Application) AppRun.context()).grantPermissions(Manifest.permission.CAMERA,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.READ_EXTERNAL_STORAGE);
        Map<String, Object> driver = AppRun.backend.findProvider("_id", "prov_0001");
        // Kept so the test can wait until the backend's picture differs from it.
        Object oldPicture = driver.get("picture");

        ProfileActivity profile = DriverSession.start(ProfileActivity.class);
        assertEquals(profile.getString(R.string.text_unique_id, 1001), ((TextView) profile.findViewById(R.id.tvUniqueId)).getText().toString());
        // The phone field takes as many digits as the driver's country numbers have.
        TextView phone = profile.findViewById(R.id.tvProfileContactNumber);
        // The length filter is set only after loading, so the test waits for it. Its max of 10
        // matches the ten digits of the stored number 4120000001.
        AppRun.waitUntil(() -> phone.getFilters().length == 1, 10000);
        assertEquals(10, ((InputFilter.LengthFilter) phone.getFilters()[0]).getMax());

        profile.findViewById(R.id.btnEdit).performClick();
        profile.findViewById(R.id.llReplacePhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivGallery).performClick();
        // No gallery app runs, so the gallery intent is taken and answered by hand with a 40x40
        // JPEG written to the cache directory.
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        File picture = new File(profile.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Returning the picked image starts the cropper; it is run as a real activity and its
        // result code and intent are handed back to the profile.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        Activity cropper = AppRun.start(crop);
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Save becomes enabled only once the cropped photo is set, so this wait marks the end of
        // the crop step.
        AppRun.waitUntil(() -> profile.findViewById(R.id.btnSaveChanges).isEnabled(), 10000);

        profile.findViewById(R.id.btnSaveChanges).performClick();
        // Saving first asks for the current password in a dialog; secret123 is the backend
        // password for this driver, as ProfileV2ActivityTest also asserts.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etCurrentPassword)).setText("secret123");
        password.findViewById(R.id.btnEnablePassword).performClick();
        // String.valueOf turns a missing picture into "null", so the comparison works whether or
        // not the driver had a picture before.
        AppRun.waitUntil(() -> !String.valueOf(oldPicture).equals(String.valueOf(driver.get("picture"))), 10000);

        assertNotEquals(oldPicture, driver.get("picture"));
        AppRun.waitUntil(() -> String.valueOf(driver.get("picture")).equals(preferences.getProfilePic()), 10000);
        // The stored path starts with the profile_images folder followed by the driver id.
        assertTrue(preferences.getProfilePic().startsWith("profile_images/prov_0001"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void approvalRowOfAnotherTypeLeavesTheActiveRowShown() {
        DriverSession.logIn("prov_0001").putUniqueId("1001");
        // An entry of history_type 0 is appended to the backend's approval history before the
        // screen loads it.
        Map<String, Object> notApproved = new LinkedHashMap<>();
        notApproved.put("created_at", "2024-03-01T10:00:00.000Z");
        notApproved.put("history_type", 0L);
        ((List<Object>) AppRun.backend.findProvider("_id", "prov_0001").get("approval_history")).add(notApproved);

        ProfileActivity profile = DriverSession.start(ProfileActivity.class);
        profile.findViewById(R.id.llApprovalHistory).performClick();
        RecyclerView history = profile.findViewById(R.id.rcApprovedHistory);
        AppRun.waitUntil(() -> history.getAdapter() != null, 10000);
        // Measuring and laying out by hand gives the RecyclerView a size; without it no view
        // holders are created and findViewHolderForAdapterPosition returns null.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 4000);

        // The row of the type-0 entry, bound again to the active entry as a recycled row is.
        ProviderApprovalAdapter.HistoryViewHolder row = (ProviderApprovalAdapter.HistoryViewHolder) history.findViewHolderForAdapterPosition(0);
        ((ProviderApprovalAdapter) history.getAdapter()).onBindViewHolder(row, 1);
        TextView status = row.itemView.findViewById(R.id.tvStatus);
        assertEquals(profile.getString(R.string.text_active), status.getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, status.getLayoutParams().width);
    }
}

/*
 * Runs the document screens against the test backend's seeded providers. Each test logs a provider
 * in as the login would, opens the documents list or a vehicle's detail screen, and taps rows and
 * fills the upload form. It then checks both the screen and the provider's document records on the
 * backend. Helpers find rows by position in the laid-out list, answer the photo picker with a temp
 * file and drive the date picker dialog. Screens started by a tap are taken over with AppRun.next,
 * so a flow can go from the vehicle screen to the upload form and back.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthDocumentActivity;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.DocumentWebViewActivity;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.media.PreferenceHelper;
import app.network.ApiClient;

/** The driver's documents, one document's upload, the vehicles' documents and the RCV policy. */
@RunWith(AppRun.Runner.class)
// A tall screen, so that every row of the lists is laid out.
@Config(application = EberDriver.class, qualifiers = "w400dp-h1600dp")
public class DocumentsTest {
    /**
     * This field holds the session the screens read; loggedIn sets it before any screen starts.
     */
    private PreferenceHelper preferences;

    @Before
    public void setUp() {
        // AppRun.reset comes first, before the backend URL is read, since the tests change the
        // seeded providers' documents and tokens.
        AppRun.reset();
        String url = AppRun.backend.url();
        // baseUrl takes the backend URL minus its final character.
        ApiClient.baseUrl = url.substring(0, url.length() - 1);
        ApiClient.setLanguage("es");
        preferences = PreferenceHelper.getInstance(AppRun.context());
        // Both permissions are granted up front so the photo dialog's camera and gallery choices
        // open without a request.
        shadowOf((android.app.Application) AppRun.context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** The session login leaves behind: the server's token and the stored driver. */
    private void loggedIn(String providerId) {
        // The same token goes into the backend's provider record and into the stored session.
        String token = "tok_" + providerId;
        AppRun.backend.findProvider("_id", providerId).put("token", token);
        preferences.putProviderId(providerId);
        preferences.putSessionToken(token);
        // The uploaded flag is copied from the seeded record, as the login would store it.
        preferences.putIsDocumentUploaded(((Number) AppRun.backend.findProvider("_id", providerId).get("is_document_uploaded")).intValue());
    }

    /** AuthDocumentActivity as the login routing starts it. */
    private AuthDocumentActivity openDocuments(boolean fromDrawer) {
        // The drawer flag selects the back behaviour checked in
        // backFromTheDrawerReturnsElseAsksToLogOut.
        return (AuthDocumentActivity) AppRun.start(new Intent(AppRun.context(), AuthDocumentActivity.class)
                .putExtra("is_click_inside_drawer", fromDrawer));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static void waitForRows(Activity activity, int rows) {
        // Both counts are waited for because the adapter may hold the rows before the list has
        // laid them out, and row reads them with getChildAt.
        AppRun.waitUntil(() -> list(activity) != null && list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == rows
                && list(activity).getChildCount() == rows, 10000);
    }

    private static View row(Activity activity, int position) {
        return list(activity).getChildAt(position);
    }

    private static String status(Activity activity, int position) {
        TextView status = row(activity, position).findViewById(R.id.tvStatus);
        // A hidden status reads as an empty string, which is what an uploaded document shows.
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    /**
     * The file is the given number of zero bytes; only its size matters, as in the 6 MiB case.
     */
    private static File picture(int bytes) throws IOException {
        File file = File.createTempFile("document", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Taps the add-photo button, picks the gallery and returns the picture as the picker would. */
    private static void pickFromGallery(Activity activity, File file) {
        activity.findViewById(R.id.add_image).performClick();
        Dialog photoDialog = ShadowDialog.getLatestDialog();
        // The gallery choice here starts ACTION_GET_CONTENT, unlike the ACTION_PICK of
        // PictureSourceDialog.
        photoDialog.findViewById(R.id.ivGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void pickDate(Activity activity, int year, int month, int day) {
        activity.findViewById(R.id.editDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 11 is shown as 12 in the date field.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date callback before the field is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> document(String providerId, String documentId) {
        for (Object d : (List<Object>) AppRun.backend.findProvider("_id", providerId).get("documents")) {
            if (documentId.equals(((Map<String, Object>) d).get("document_id"))) return (Map<String, Object>) d;
        }
        // When the provider has no such document, the helper fails with the id as its message.
        throw new AssertionError(documentId);
    }

    private static void waitForToast(String text) {
        AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void newDriverUploadsEachDocumentAndAcceptOpensTheMainScreen() throws IOException {
        loggedIn("prov_0002");
        AuthDocumentActivity activity = openDocuments(false);
        // prov_0002 is seeded with three documents, all still required, so accept starts disabled.
        waitForRows(activity, 3);
        String required = activity.getString(R.string.status_doc_required);
        assertEquals(required, status(activity, 0));
        assertFalse(activity.findViewById(R.id.accept).isEnabled());

        // Driver's license: grade from the list, number, expiry date and photo.
        row(activity, 0).findViewById(R.id.constraintLayout).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.editNumber) != null, 5000);
        type(activity, R.id.editNumber, "LIC123456");
        pickDate(activity, 2030, 11, 31);
        assertEquals("31/12/2030", ((TextView) activity.findViewById(R.id.editDate)).getText().toString());
        pickFromGallery(activity, picture(2048));
        activity.findViewById(R.id.accept).performClick();
        // Accept uploads the document and returns to the three-row list.
        waitForRows(activity, 3);
        Map<String, Object> license = document("prov_0002", "dt_license");
        assertEquals(1L, ((Number) license.get("is_uploaded")).longValue());
        assertEquals("LIC123456", license.get("unique_code"));
        assertEquals("opt_lic_a", license.get("option_selected"));
        // The picked day is stored with a 23:59 time.
        assertTrue(String.valueOf(license.get("expired_date")).startsWith("2030-12-31T23:59"));
        // The uploaded license's status line is hidden.
        assertEquals("", status(activity, 0));

        // Identity card: number and photo.
        row(activity, 1).findViewById(R.id.constraintLayout).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.editNumber) != null, 5000);
        type(activity, R.id.editNumber, "V1234567");
        pickFromGallery(activity, picture(1024));
        activity.findViewById(R.id.accept).performClick();
        waitForRows(activity, 3);

        // Medical certificate: expiry date and photo.
        row(activity, 2).findViewById(R.id.constraintLayout).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.editDate) != null, 5000);
        pickDate(activity, 2029, 5, 30);
        pickFromGallery(activity, picture(1024));
        activity.findViewById(R.id.accept).performClick();
        waitForRows(activity, 3);
        // Accept is enabled once the third upload is in, and the backend then counts the driver's
        // documents as uploaded.
        AppRun.waitUntil(() -> activity.findViewById(R.id.accept).isEnabled(), 10000);
        assertEquals(1L, ((Number) AppRun.backend.findProvider("_id", "prov_0002").get("is_document_uploaded")).longValue());

        // With every document uploaded, accept opens the main drawer screen.
        activity.findViewById(R.id.accept).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainDrawerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void uploadWithoutPhotoIsRefusedInTheCodesOrder() {
        loggedIn("prov_0002");
        AuthDocumentActivity activity = openDocuments(false);
        waitForRows(activity, 3);
        row(activity, 1).findViewById(R.id.constraintLayout).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.editNumber) != null, 5000);

        // With nothing filled, the code is asked for first; the photo is asked for only after a
        // number is typed.
        activity.findViewById(R.id.accept).performClick();
        assertEquals(activity.getString(R.string.msg_plz_enter_document_unique_code), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.editNumber, "V1234567");
        activity.findViewById(R.id.accept).performClick();
        assertEquals(activity.getString(R.string.msg_plz_select_document_image), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt marks the document uploaded.
        assertEquals(0L, ((Number) document("prov_0002", "dt_identity").get("is_uploaded")).longValue());
    }

    @Test
    public void tooLargePictureShowsTheServersMessage() throws IOException {
        loggedIn("prov_0002");
        AuthDocumentActivity activity = openDocuments(false);
        waitForRows(activity, 3);
        row(activity, 1).findViewById(R.id.constraintLayout).performClick();
        AppRun.waitUntil(() -> activity.findViewById(R.id.editNumber) != null, 5000);
        type(activity, R.id.editNumber, "V1234567");
        // 6 * 1024 * 1024 is 6,291,456 bytes, which the backend refuses; the toast shows the size
        // message and the document stays not uploaded.
        pickFromGallery(activity, picture(6 * 1024 * 1024));
        activity.findViewById(R.id.accept).performClick();

        waitForToast(activity.getString(R.string.document_mb_image));
        assertEquals(0L, ((Number) document("prov_0002", "dt_identity").get("is_uploaded")).longValue());
    }

    @Test
    public void expiredDocumentBlocksAccept() {
        // prov_0005 has two documents, and the second is expired, which keeps accept disabled.
        loggedIn("prov_0005");
        AuthDocumentActivity activity = openDocuments(false);
        waitForRows(activity, 2);

        assertEquals(activity.getString(R.string.status_doc_expired), status(activity, 1));
        assertFalse(activity.findViewById(R.id.accept).isEnabled());
    }

    @Test
    public void emptyDocumentListGoesToTheMainScreen() {
        loggedIn("prov_0001");
        // prov_0001 has no documents, so the screen goes straight on to the main screen and stores
        // the uploaded flag as 1.
        AuthDocumentActivity activity = openDocuments(true);
        AppRun.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);

        assertEquals(MainDrawerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, preferences.getIsDocumentUploaded());
    }

    @Test
    public void backFromTheDrawerReturnsElseAsksToLogOut() {
        loggedIn("prov_0005");
        AuthDocumentActivity fromDrawer = openDocuments(true);
        waitForRows(fromDrawer, 2);
        // From the drawer, back finishes with RESULT_OK and ACTION_USER_BACK under result_key.
        fromDrawer.findViewById(R.id.back).performClick();
        assertTrue(fromDrawer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fromDrawer).getResultCode());
        assertEquals("ACTION_USER_BACK", shadowOf(fromDrawer).getResultIntent().getStringExtra("result_key"));

        AuthDocumentActivity fromLogin = openDocuments(false);
        waitForRows(fromLogin, 2);
        // From the login route, the same tap keeps the screen open and shows a dialog instead.
        fromLogin.findViewById(R.id.back).performClick();
        assertFalse(fromLogin.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void systemBackFromADocumentReturnsToTheList() {
        loggedIn("prov_0005");
        for (boolean fromDrawer : new boolean[] {true, false}) {
            AuthDocumentActivity activity = openDocuments(fromDrawer);
            waitForRows(activity, 2);
            row(activity, 0).findViewById(R.id.constraintLayout).performClick();
            AppRun.waitUntil(() -> activity.findViewById(R.id.editNumber) != null, 5000);

            // System back on an open document returns to the list in both modes, keeps the screen
            // and shows no dialog.
            activity.onBackPressed();
            waitForRows(activity, 2);
            assertFalse(activity.isFinishing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(dialog != null && dialog.isShowing());
        }
    }

    /**
     * This helper opens a vehicle's detail screen and waits until its document rows are laid out.
     */
    private static AddVehicleDetailActivity openVehicle(String vehicleId) {
        AddVehicleDetailActivity activity = (AddVehicleDetailActivity) AppRun.start(
                new Intent(AppRun.context(), AddVehicleDetailActivity.class).putExtra("vehicle_id", vehicleId));
        RecyclerView documents = activity.findViewById(R.id.rcvVehicleDocuments);
        AppRun.waitUntil(() -> documents.getAdapter().getItemCount() > 0 && documents.getChildCount() > 0, 10000);
        return activity;
    }

    @Test
    public void vehicleDocumentIsUploadedThroughTheVehicleFlow() throws IOException {
        loggedIn("prov_0001");
        AddVehicleDetailActivity vehicle = openVehicle("veh_0001");
        assertEquals("AB123CD", ((TextView) vehicle.findViewById(R.id.tvVehiclePlate)).getText().toString());
        RecyclerView documents = vehicle.findViewById(R.id.rcvVehicleDocuments);
        assertEquals(2, documents.getAdapter().getItemCount());
        assertEquals(vehicle.getString(R.string.status_doc_required),
                ((TextView) documents.getChildAt(1).findViewById(R.id.tvStatus)).getText().toString());

        documents.getChildAt(0).performClick();
        // AppRun.next takes over the screen the row tap started, here the same upload form the
        // documents list uses.
        AuthDocumentActivity upload = (AuthDocumentActivity) AppRun.next(vehicle);
        AppRun.waitUntil(() -> upload.findViewById(R.id.editNumber) != null, 5000);
        type(upload, R.id.editNumber, "TIT-998877");
        pickFromGallery(upload, picture(1024));
        upload.findViewById(R.id.accept).performClick();
        // Accepting the upload starts the vehicle screen again, with the same vehicle id in its
        // intent.
        AddVehicleDetailActivity back = (AddVehicleDetailActivity) AppRun.next(upload);

        assertEquals("veh_0001", back.getIntent().getStringExtra("vehicle_id"));
        RecyclerView reloaded = back.findViewById(R.id.rcvVehicleDocuments);
        AppRun.waitUntil(() -> reloaded.getChildCount() == 2, 10000);
        // The reloaded first row shows the typed number once the list has refreshed.
        AppRun.waitUntil(() -> "TIT-998877".equals(((TextView) reloaded.getChildAt(0).findViewById(R.id.id_number)).getText().toString()), 10000);
    }

    @Test
    public void rcvPolicyCheckShowsFoundAndThePendingReceipts() {
        loggedIn("prov_0001");
        AddVehicleDetailActivity vehicle = openVehicle("veh_0001");
        RecyclerView documents = vehicle.findViewById(R.id.rcvVehicleDocuments);
        // The second row is the RCV policy; tapping it opens the web view screen with the plate
        // and the policy URL as extras.
        documents.getChildAt(1).performClick();
        DocumentWebViewActivity rcv = (DocumentWebViewActivity) AppRun.next(vehicle);
        assertEquals("AB123CD", rcv.getIntent().getStringExtra("plateNo"));
        assertEquals("https://segurosvenezuela.example/rcv", rcv.getIntent().getStringExtra("rcvSegurosVenezuelaUrl"));

        // Closing runs the policy check: for veh_0001 the found toast shows and the screen
        // finishes.
        rcv.findViewById(R.id.close).performClick();
        waitForToast(rcv.getString(R.string.vehicle_policy_found));
        assertTrue(rcv.isFinishing());

        AddVehicleDetailActivity reloaded = openVehicle("veh_0001");
        RecyclerView list = reloaded.findViewById(R.id.rcvVehicleDocuments);
        View rcvRow = list.getChildAt(1);
        // When reopened, the policy row shows pending payment and lists two receipts.
        assertEquals(reloaded.getString(R.string.vehicle_pending_payment), ((TextView) rcvRow.findViewById(R.id.tvStatus)).getText().toString());
        RecyclerView quotas = rcvRow.findViewById(R.id.recyclerViewQuotas);
        assertEquals(2, quotas.getAdapter().getItemCount());
    }

    @Test
    public void rcvPolicyCheckShowsNotFound() {
        loggedIn("prov_0001");
        AddVehicleDetailActivity vehicle = openVehicle("veh_0002");
        ((RecyclerView) vehicle.findViewById(R.id.rcvVehicleDocuments)).getChildAt(0).performClick();
        DocumentWebViewActivity rcv = (DocumentWebViewActivity) AppRun.next(vehicle);

        rcv.findViewById(R.id.close).performClick();
        // For veh_0002 the check fails, and the toast shows the 503 error text before the screen
        // finishes.
        waitForToast(rcv.getString(R.string.http_error_503));
        assertTrue(rcv.isFinishing());
    }
}

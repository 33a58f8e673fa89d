/*
 * Runs the end-of-trip flow of MainDrawerActivity against the stubs backend. setUp puts a freshly
 * built ended trip into the driver's trip list, and the tests keep that same map to read back what
 * the backend writes: payment_status, is_trip_completed, the rating and review. openInvoice starts
 * the screen and waits for a loaded invoice. current() and submit() look the fragment up on each
 * call, so they follow the swaps to feedback and map. Shipment tests serve a picture through the
 * Gallery content provider and drive the upload and share sheets held in the invoice's child
 * fragment manager.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.fragments.FeedbackFragment;
import com.jalnoria.eber.driver.fragments.InvoiceFragment;
import com.jalnoria.eber.driver.fragments.MapFragment;
import com.jalnoria.eber.driver.fragments.ShareShipmentFragment;
import com.jalnoria.eber.driver.fragments.UploadPictureFragment;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.PreferenceHelper;
import app.media.SocketHelper;
import app.network.ApiClient;

/** The end of a trip: invoice, cash validation, submit, rating, back to the map. */
@RunWith(AppRun.Runner.class)
public class EndOfTripTest {
    /**
     * The ended trip placed in the backend's list; assertions read fields the backend sets on this
     * same map after each step.
     */
    private Map<String, Object> trip;
    /**
     * Set by openInvoice and reassigned after each recreate, so helpers read the screen that is
     * currently live.
     */
    private MainDrawerActivity activity;

    @Before
    public void setUp() {
        // Storing trip_end_1 as the current trip id is what makes the invoice open for this trip.
        DriverSession.logIn("prov_0001").putTripId("trip_end_1");
        trip = endedTrip("trip_end_1", 1);
        @SuppressWarnings("unchecked")
        List<Object> trips = (List<Object>) AppRun.backend.findProvider("_id", "prov_0001").get("trips");
        // Any earlier trip_end_1 is removed first, so a lookup by id finds this map and no stale
        // copy.
        trips.removeIf(t -> "trip_end_1".equals(((Map<?, ?>) t).get("_id")));
        trips.add(trip);
    }

    /** An ended trip of 10 km / 20 min in the given payment mode, prices of a city type. */
    static Map<String, Object> endedTrip(String id, int paymentMode) {
        // Prices of the vehicle type; the invoice test's total is computed from these together
        // with the 10 km and 20 min set below.
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("base_price", 2.0);
        type.put("base_price_distance", 1.0);
        type.put("price_per_unit_distance", 0.5);
        type.put("price_for_total_time", 0.1);
        type.put("tax", 0.0);
        type.put("provider_tax", 20.0);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("email", "rider@ridery.example");
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("_id", id);
        t.put("unique_id", 77L);
        t.put("currency", "$");
        t.put("typename", "Confort");
        t.put("is_trip_end", 1L);
        // The cash tests use mode 1 as built here; the card test overwrites it with 0.
        t.put("payment_mode", (long) paymentMode);
        t.put("payment_status", 0L);
        t.put("total_distance", 10.0);
        t.put("total_time", 20.0);
        // Dated today in UTC at 10:00, so the trip lies on the current day whenever the tests run.
        t.put("created_at", java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString() + "T10:00:00.000Z");
        t.put("trip_service", type);
        t.put("user", user);
        return t;
    }

    /**
     * Starts MainDrawerActivity, asks it for the invoice, then waits up to 10000 ms until
     * contain_frame holds an InvoiceFragment whose invoice list has an adapter.
     */
    private InvoiceFragment openInvoice() {
        activity = (MainDrawerActivity) AppRun.start(new Intent(AppRun.context(), MainDrawerActivity.class));
        activity.openInvoice();
        AppRun.waitUntil(() -> current() instanceof InvoiceFragment
                && ((RecyclerView) current().requireView().findViewById(R.id.rcvInvoice)).getAdapter() != null, 10000);
        return (InvoiceFragment) current();
    }

    /** The invoice, with the driver in the trip's room as the trip screen left it (the trip room's updates reload it). */
    private void openInvoiceInTripRoom() {
        // The socket server address is set before the shared SocketHelper is released, so the room
        // joined below connects to the stubs backend's sockets.
        ApiClient.clientId = AppRun.backend.sockets().url();
        SocketHelper.getInstance().release();
        openInvoice();
        // The room is joined after the invoice is on screen, and the wait holds until the socket
        // reports connected, so the room's update can reach that invoice.
        activity.joinTripRoom();
        AppRun.waitUntil(() -> SocketHelper.getInstance().isConnected(), 10000);
    }

    /**
     * Looked up on every call rather than kept, since the invoice is replaced by feedback and map
     * fragments and rebuilt on recreate.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contain_frame);
    }

    private Button submit() {
        return current().requireView().findViewById(R.id.btnTripSubmit);
    }

    @Test
    public void cashValidatedAndSubmittedLeadsToFeedbackThenRatingBackToMap() {
        openInvoice();
        assertTrue(((RecyclerView) current().requireView().findViewById(R.id.rcvInvoice)).getAdapter().getItemCount() > 0);
        assertEquals("Viaje #77", ((TextView) current().requireView().findViewById(R.id.tvTripNumber)).getText().toString());
        // Before validation the submit button is labelled for validating cash.
        assertEquals(activity.getString(R.string.text_validate_cash), submit().getText().toString());

        // The first press opens a confirmation dialog; accepting it validates the cash, the label
        // turns to feedback and the backend sets payment_status to 1.
        submit().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
        AppRun.waitUntil(() -> activity.getString(R.string.text_feed_back).contentEquals(submit().getText()), 10000);
        assertEquals(1L, ((Number) trip.get("payment_status")).longValue());

        // The second press submits the trip; the backend marks it completed and the screen moves
        // to FeedbackFragment.
        submit().performClick();
        AppRun.waitUntil(() -> current() instanceof FeedbackFragment, 10000);
        assertEquals(1L, ((Number) trip.get("is_trip_completed")).longValue());

        View feedback = current().requireView();
        // Pressing done with no rating is refused with a toast; the rating and comment set next
        // are what the backend stores before the map returns.
        feedback.findViewById(R.id.btnFeedBackDone).performClick();
        assertEquals(activity.getString(R.string.msg_give_ratting), ShadowToast.getTextOfLatestToast());
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) feedback.findViewById(R.id.etComment)).setText("Muy amable");
        feedback.findViewById(R.id.btnFeedBackDone).performClick();
        AppRun.waitUntil(() -> current() instanceof MapFragment, 10000);
        assertEquals(4.0, ((Number) trip.get("provider_rating")).doubleValue(), 0);
        assertEquals("Muy amable", trip.get("provider_review"));
    }

    /** The amount goes to review; the trip room's update reloads the invoice, which then leads to feedback. */
    @Test
    public void rejectedCashIsSubmittedWithTheAmountEnteredThenLeadsToFeedback() {
        // Rejecting opens a second dialog for the amount received; accepting with 12 stores
        // provider_pay_cash 12 and payment_status 6 on the backend.
        openInvoiceInTripRoom();
        submit().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnReject).performClick();
        Dialog fail = ShadowDialog.getLatestDialog();
        ((EditText) fail.findViewById(R.id.etCashAmount)).setText("12");
        fail.findViewById(R.id.btnAccept).performClick();
        // The wait needs the button shown as well as relabelled, so a label on a button that is
        // not displayed during the reload does not end it.
        AppRun.waitUntil(() -> submit().isShown() && activity.getString(R.string.text_feed_back).contentEquals(submit().getText()), 10000);

        assertEquals(12.0, ((Number) trip.get("provider_pay_cash")).doubleValue(), 0);
        assertEquals(6L, ((Number) trip.get("payment_status")).longValue());
        assertEquals(activity.getString(R.string.text_payment_in_review),
                ((TextView) current().requireView().findViewById(R.id.tvPaymentStatus)).getText().toString());
        submit().performClick();
        AppRun.waitUntil(() -> current() instanceof FeedbackFragment, 10000);
    }

    /** A card trip (Stripe) of a rider with no card on file: the backend's error is shown. */
    @Test
    public void cardTripOfARiderWithNoCardShowsTheBackendError() {
        // With mode 0 the rider's missing card makes the backend return an error, shown as a
        // toast, and payment_status becomes 2.
        trip.put("payment_mode", 0L);
        openInvoice();
        AppRun.waitUntil(() -> "No card on file".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(2L, ((Number) trip.get("payment_status")).longValue());
    }

    @Test
    public void submitBeforeCashValidationIsRefusedByTheButtonLabel() {
        // Pressing submit only opens the confirmation dialog; left unanswered, the trip is never
        // completed.
        openInvoice();
        submit().performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, trip.get("is_trip_completed"));
    }

    @Test
    public void invoiceLinesComeFromTheTripPrices() {
        openInvoice();
        // 2 base + (10-1)*0.5 distance + 20*0.1 time = 8.50
        assertEquals(8.5, ((Number) trip.get("total")).doubleValue(), 0.001);
        // The text check only looks for an 8, so it holds however the screen formats the amount
        // and the currency.
        assertTrue(((TextView) current().requireView().findViewById(R.id.tvInvoiceTotal)).getText().toString().contains("8"));
    }

    /** The gallery as Android's media store hands a picture out: a content URI whose DATA column is the file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; pickShipmentPicture
         * sets it before any query.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query, whatever its URI, answers with one row whose DATA column is the picture's
            // path, so a reader of that column gets the file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A shipment's invoice asks for the proof picture; the driver picks one from the gallery. */
    private UploadPictureFragment pickShipmentPicture() throws Exception {
        // With is_shipment set, the invoice opens the upload sheet as its first child fragment.
        trip.put("is_shipment", true);
        // Four bytes are written so the picture has content to upload; failThreeUploads later
        // deletes this file.
        Gallery.picture = File.createTempFile("shipment", ".jpg");
        Files.write(Gallery.picture.toPath(), new byte[]{1, 2, 3, 4});
        // Registers Gallery under gallery.test, the authority of the URI returned to the picker
        // below.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        // Granting READ_MEDIA_IMAGES beforehand lets the gallery button go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        openInvoice();
        UploadPictureFragment upload = (UploadPictureFragment) current().getChildFragmentManager().getFragments().get(0);
        // The sheet cannot be dismissed, so the driver has to supply a picture.
        assertFalse(upload.isCancelable());
        upload.requireView().findViewById(R.id.btnUpload).performClick();
        assertEquals("Por favor, elija una foto.", ShadowToast.getTextOfLatestToast());

        upload.requireView().findViewById(R.id.btnGallery).performClick();
        // The picker's intent is answered with RESULT_OK and a content URI under gallery.test,
        // which resolves to the temp file through Gallery.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/7")));
        return upload;
    }

    /** Each shipment's invoice asks for its own picture, uploaded and attached to that trip. */
    @Test
    @SuppressWarnings("unchecked")
    public void twoShipmentsInARowEachHaveTheirPicturePickedUploadedAndAttachedFromTheInvoice() throws Exception {
        UploadPictureFragment first = pickShipmentPicture();
        first.requireView().findViewById(R.id.btnUpload).performClick();
        // The sheet removes itself once the upload succeeds, and the wait uses that as its signal.
        AppRun.waitUntil(() -> !first.isAdded(), 10000);

        // A second ended trip is added and made current, so the next invoice is for trip_end_2;
        // pickShipmentPicture then registers a new temp file.
        trip = endedTrip("trip_end_2", 1);
        ((List<Object>) AppRun.backend.findProvider("_id", "prov_0001").get("trips")).add(trip);
        PreferenceHelper.getInstance(AppRun.context()).putTripId("trip_end_2");
        UploadPictureFragment second = pickShipmentPicture();
        second.requireView().findViewById(R.id.btnUpload).performClick();
        AppRun.waitUntil(() -> !second.isAdded(), 10000);

        // The backend keeps picture paths per trip id; both carry the same uploads/15/ prefix and
        // differ, so each trip got its own upload.
        Map<?, ?> pictures = (Map<?, ?>) AppRun.backend.findProvider("_id", "prov_0001").get("trip_pictures");
        assertTrue(String.valueOf(pictures.get("trip_end_1")).startsWith("uploads/15/"));
        assertTrue(String.valueOf(pictures.get("trip_end_2")).startsWith("uploads/15/"));
        assertFalse(pictures.get("trip_end_1").equals(pictures.get("trip_end_2")));
    }

    /** A recreated invoice closes the sheet that lost its listener and asks for the picture with a new one. */
    @Test
    public void recreatedInvoiceAsksForTheShipmentPictureAgain() throws Exception {
        UploadPictureFragment upload = pickShipmentPicture();
        // After the recreate, the wait needs a visible child sheet; exactly one must exist, and it
        // must be a new UploadPictureFragment, not the old one.
        activity = (MainDrawerActivity) AppRun.recreate(activity);
        AppRun.waitUntil(() -> current() instanceof InvoiceFragment
                && current().getChildFragmentManager().getFragments().stream().anyMatch(Fragment::isVisible), 10000);

        List<Fragment> sheets = current().getChildFragmentManager().getFragments();
        assertEquals(1, sheets.size());
        assertTrue(sheets.get(0) instanceof UploadPictureFragment && sheets.get(0) != upload);
    }

    /** Three failed uploads close the upload sheet and open the share sheet in its place. */
    private void failThreeUploads() throws Exception {
        UploadPictureFragment upload = pickShipmentPicture();
        // Deleting the picture makes the upload attempts fail.
        assertTrue(Gallery.picture.delete());
        for (int attempt = 1; attempt <= 3; attempt++) {
            upload.requireView().findViewById(R.id.btnUpload).performClick();
            int failed = attempt;
            // failed copies the loop counter because a lambda may only capture effectively final
            // locals; attempts 1 and 2 wait for the loading overlay to hide, and the third waits
            // for the sheet's removal.
            AppRun.waitUntil(() -> failed == 3 ? !upload.isAdded() : !upload.requireView().findViewById(R.id.flLoading).isShown(), 10000);
        }
    }

    /** What the share sheet on the invoice sends to WhatsApp. */
    private String shared() {
        // After three failures, the share sheet is taken as the invoice's first child fragment.
        ShareShipmentFragment share = (ShareShipmentFragment) current().getChildFragmentManager().getFragments().get(0);
        // Pressing support starts an activity whose data URI carries the shared message, which the
        // tests check for the trip number 77.
        share.requireView().findViewById(R.id.btnSupport).performClick();
        return shadowOf(activity.getApplication()).getNextStartedActivity().getData().toString();
    }

    @Test
    public void thirdFailedUploadOffersToShareTheShipmentOnWhatsApp() throws Exception {
        failThreeUploads();
        String sent = shared();
        assertTrue(sent, sent.contains("77"));
    }

    @Test
    public void shareSheetStillSharesTheShipmentAfterTheScreenIsRecreated() throws Exception {
        failThreeUploads();
        // The share sheet has to survive the recreate: the invoice must come back with a child
        // sheet, and sharing must still contain the trip number.
        activity = (MainDrawerActivity) AppRun.recreate(activity);
        AppRun.waitUntil(() -> current() instanceof InvoiceFragment
                && !current().getChildFragmentManager().getFragments().isEmpty(), 10000);
        String sent = shared();
        assertTrue(sent, sent.contains("77"));
    }
}

/*
 * Shows each bottom sheet or dialog fragment over a freshly started settings screen and drives it
 * by tapping its views. Each test then checks the callbacks fired, the fragment manager and any
 * activities started. The show helper commits the fragment at once, so requireView works right
 * after. The click helper idles the main looper, so dismissals and callbacks posted by a tap have
 * run before the assertions.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnoria.eber.driver.fragments.ActionBottomSheetDialog;
import com.jalnoria.eber.driver.fragments.PictureSourceDialog;
import com.jalnoria.eber.driver.fragments.RememberToChargeDialog;
import com.jalnoria.eber.driver.fragments.VehicleRecommendationSheet;
import com.jalnoria.eber.driver.fragments.YearPickerDialog;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.listeners.PictureListener;
import app.media.PreferenceHelper;

/** The bottom sheets that nothing in the app opens yet, each shown from a screen of the app. */
@RunWith(AppRun.Runner.class)
public class DialogsTest {
    /**
     * This field is returned by the login, so the gallery test can read what the dialog stored.
     */
    private PreferenceHelper preferences;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        preferences = DriverSession.logIn("prov_0001");
        activity = DriverSession.start(SettingActivity.class);
    }

    /**
     * executePendingTransactions commits the show at once; without it, requireView would throw
     * because the view does not exist yet.
     */
    private <T extends DialogFragment> T show(T dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        // Idling runs work the tap posted to the main thread, such as a dismissal.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void actionSheetWiresItsYesAndNoButtons() {
        List<String> clicks = new ArrayList<>();
        ActionBottomSheetDialog sheet = show(ActionBottomSheetDialog.Companion.create());
        // The listeners are set after showing, and the clicks below still reach them.
        sheet.setPositiveClickListener(v -> clicks.add("positive"));
        sheet.setNegativeClickListener(v -> clicks.add("negative"));
        assertEquals(activity.getString(R.string.binding_yes), text(sheet, R.id.btnYes));

        click(sheet, R.id.btnNo);
        click(sheet, R.id.btnYes);
        // The recorded order matches the taps, so each button calls its own listener.
        assertEquals(List.of("negative", "positive"), clicks);
    }

    @Test
    public void yearPickerOffersTheRangeAndReturnsThePickedYear() {
        List<Integer> picked = new ArrayList<>();
        YearPickerDialog dialog = show(new YearPickerDialog(List.of(2015, 2018, 2024), year -> {
            picked.add(year);
            return null;
        }));
        NumberPicker years = dialog.requireView().findViewById(R.id.npYear);
        // The picker spans the first to the last year given, 2015 to 2024, with 2018 inside.
        assertEquals(2015, years.getMinValue());
        assertEquals(2024, years.getMaxValue());
        // Because the dialog is not cancelable, back and outside taps do not close it.
        assertFalse(dialog.isCancelable());

        // 2020 is not in the list but lies in the range, and it is what the callback gets.
        years.setValue(2020);
        click(dialog, R.id.btnSelect);
        assertEquals(List.of(2020), picked);
        // Selecting also dismisses the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void rememberToChargeNamesTheRiderAndConfirmsOnlyAFinishingShipment() {
        List<String> confirmed = new ArrayList<>();
        // With the shipment flag false, OK dismisses the dialog and leaves the callback unrun.
        RememberToChargeDialog dialog = show(RememberToChargeDialog.newInstance("Carla", false, () -> confirmed.add("plain")));
        assertEquals(activity.getString(R.string.text_remember_to_charge, "Carla"), text(dialog, R.id.tvRememberCharge));
        click(dialog, R.id.btnOk);
        assertTrue(confirmed.isEmpty());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        // With the flag true, the same tap runs the callback.
        click(show(RememberToChargeDialog.newInstance("Carla", true, () -> confirmed.add("shipment"))), R.id.btnOk);
        assertEquals(List.of("shipment"), confirmed);
    }

    @Test
    public void sheetsThatLoseTheirListenerCloseWhenTheScreenIsRecreated() {
        // The first sheet has no listener and the second gets a lambda; neither survives
        // recreation, and both tags are gone once the restored fragments' work has run.
        show(new PictureSourceDialog());
        RememberToChargeDialog.newInstance("Carla", true, () -> { }).show(activity.getSupportFragmentManager(), "remember");

        FragmentActivity recreated = (FragmentActivity) AppRun.recreate(activity);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("remember"));
    }

    @Test
    public void pictureFromTheGalleryIsStoredAndHandedOn() throws Exception {
        // Granting the media permission lets the gallery tap go straight to the picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File picture = File.createTempFile("picture", ".jpg");
        // The file content is not checked; only its Uri is compared.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        List<String> selected = new ArrayList<>();
        PictureSourceDialog dialog = show(PictureSourceDialog.newInstance(new PictureListener() {
            @Override
            public void onPictureSelected(String uri) {
                selected.add(uri);
            }

            @Override
            public void onPictureUploaded() {
            }

            @Override
            public void onPictureUploadFailed() {
            }
        }));

        click(dialog, R.id.btnGallery);
        ShadowActivity shadow = shadowOf(activity);
        // The gallery tap starts an ACTION_PICK for a result from the host activity, and
        // receiveResult hands back the file's Uri.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(List.of(Uri.fromFile(picture).toString()), selected);
        // The picked Uri is also saved as the shipment info preference.
        assertEquals(Uri.fromFile(picture).toString(), preferences.getShipmentInfo());
    }

    @Test
    public void rejectedVehicleSheetEitherClosesTheScreenOrOpensSupport() {
        // With the again flag false, the sheet shows the apology text and hides support, and its
        // close button finishes the host screen.
        VehicleRecommendationSheet last = show(new VehicleRecommendationSheet("Sedan 2001", "Caracas", false));
        assertEquals(activity.getString(R.string.text_vehicle_sorry_auto), text(last, R.id.tvVehicleReject));
        assertEquals(activity.getString(R.string.text_vehicle_recommendation, "Sedan 2001", "Caracas"),
                text(last, R.id.tvVehicleRecommendation));
        assertEquals(View.GONE, last.requireView().findViewById(R.id.btnSupport).getVisibility());
        click(last, R.id.btnCloseFilled);
        assertTrue(activity.isFinishing());

        // A new login and screen are set up because the first activity is finishing.
        setUp();
        // unbox exposes the shared preferences; commit writes synchronously, so the sheet reads
        // the contact number when it is shown.
        preferences.unbox().edit().putString("support_contact", "584120000000").commit();
        VehicleRecommendationSheet again = show(new VehicleRecommendationSheet("Sedan 2001", "Caracas", true));
        assertEquals(activity.getString(R.string.text_vehicle_recommendation_again), text(again, R.id.tvVehicleRecommendation));
        // With the again flag true, support opens a messaging link carrying the stored number and
        // leaves the screen open.
        click(again, R.id.btnSupport);
        assertFalse(activity.isFinishing());
        Uri sent = shadowOf(activity).getNextStartedActivity().getData();
        assertTrue(sent.toString(), sent.toString().startsWith("https://api.whatsapp.com/send?phone=584120000000"));
    }
}

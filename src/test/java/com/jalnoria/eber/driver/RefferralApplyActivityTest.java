/*
 * Applies a referral code on RefferralApplyActivity as a newly approved driver, prov_0003. An
 * unknown code shows the invalid notice; a known code then links the driver to that code's owner
 * on the backend and moves on to another activity.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.media.PreferenceHelper;

/** A new driver applies another driver's referral code; an unknown code is refused. */
@RunWith(AppRun.Runner.class)
public class RefferralApplyActivityTest {

    @Test
    public void referralCodeIsAppliedAndTheDriverMovesOn() {
        PreferenceHelper preferences = DriverSession.logIn("prov_0003");
        // The same token is put on the backend record and in preferences, so the session sent with
        // the request matches the server.
        AppRun.backend.findProvider("_id", "prov_0003").put("token", "tok_prov_0003");
        preferences.putSessionToken("tok_prov_0003");
        preferences.putIsDocumentUploaded(1);
        preferences.putIsApproved(1);
        RefferralApplyActivity referral = DriverSession.start(RefferralApplyActivity.class);

        ((EditText) referral.findViewById(R.id.etReferralCode)).setText("NOPE");
        referral.findViewById(R.id.btnReferralSubmit).performClick();
        AppRun.waitUntil(() -> referral.findViewById(R.id.llInvalidReferral).getVisibility() == View.VISIBLE, 10000);

        ((EditText) referral.findViewById(R.id.etReferralCode)).setText("ANA1001");
        referral.findViewById(R.id.btnReferralSubmit).performClick();
        AppRun.waitUntil(() -> preferences.getIsReferralApplied() == 1, 10000);

        // The code ANA1001 resolves to prov_0001 on the backend, which is saved as referred_by.
        assertEquals("prov_0001", AppRun.backend.findProvider("_id", "prov_0003").get("referred_by"));
        // Some activity is started once the code has been applied.
        assertTrue(shadowOf(referral).getNextStartedActivity() != null);
    }
}

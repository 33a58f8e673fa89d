/*
 * Shows each cash dialog over the settings screen, types amounts into it and captures what its
 * overridden callbacks receive. The confirmation dialog is checked against a floor of amount plus
 * tax and a ceiling of 100. The failed-validation dialog is checked against an empty field.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.jalnoria.eber.driver.components.CashConfirmationDialog;
import com.jalnoria.eber.driver.components.ValidateCashFailDialog;
import com.ridery.conductores.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The rules the cash dialogs of components/ hold the driver's typed amount to, shown from a screen of the app. */
@RunWith(AppRun.Runner.class)
public class ComponentsTest {
    /**
     * Dialogs are shown over this started settings activity, and its strings are compared with the
     * dialogs' messages.
     */
    private Context context;

    @Before
    public void setUp() {
        DriverSession.logIn("prov_0001");
        context = DriverSession.start(SettingActivity.class);
    }

    @Test
    public void cashConfirmationRefusesBelowTotalAndAbove100AndAcceptsTheRest() {
        // A one-element array lets the anonymous subclass write the result; null means
        // doWithAccept was never called.
        final Integer[] accepted = {null};
        // 50 plus 10 % tax: 55 is the least the driver may enter.
        CashConfirmationDialog dialog = new CashConfirmationDialog(context, 50, "USD", 10) {
            @Override
            protected void doWithAccept(int amount) {
                accepted[0] = amount;
            }

            @Override
            protected void doWithClose() {
            }
        };
        dialog.show();
        EditText amount = dialog.findViewById(R.id.etCashAmount);
        TextInputLayout amountLayout = dialog.findViewById(R.id.tiAmount);
        Button accept = dialog.findViewById(R.id.btnAccept);

        amount.setText("40");
        // The field rewrites the typed digits with a $ prefix.
        assertEquals("$40", amount.getText().toString());
        assertFalse(accept.isEnabled());
        // 40 is under the floor of 55, so the layout shows the cash info error and accept is
        // disabled.
        assertEquals(context.getString(R.string.payment_method_dialog_cash_info), String.valueOf(amountLayout.getError()));
        // performClick reaches the click listener even on a disabled button, so this toast comes
        // from the dialog's own amount check.
        accept.performClick();
        assertEquals(context.getString(R.string.msg_enter_amount_equal_or_higher), ShadowToast.getTextOfLatestToast());

        // 150 is above the ceiling of 100, so accept stays disabled and the click passes nothing
        // on.
        amount.setText("150");
        assertFalse(accept.isEnabled());
        accept.performClick();
        assertNull(accepted[0]);

        // 60 lies between 55 and 100, so the click hands 60 to doWithAccept.
        amount.setText("60");
        assertTrue(accept.isEnabled());
        accept.performClick();
        assertEquals(Integer.valueOf(60), accepted[0]);
    }

    @Test
    public void validateCashFailRefusesAnEmptyAmount() {
        final String[] submitted = {null};
        ValidateCashFailDialog dialog = new ValidateCashFailDialog(context, 20, "USD") {
            @Override
            public void onSubmit(String amount) {
                submitted[0] = amount;
            }

            @Override
            public void doWithClose() {
            }
        };
        dialog.show();
        Button accept = dialog.findViewById(R.id.btnAccept);

        // With the field empty, the click shows a toast and onSubmit is not called.
        accept.performClick();
        assertNull(submitted[0]);
        assertEquals(context.getString(R.string.msg_enter_amount), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.etCashAmount)).setText("25");
        accept.performClick();
        // The amount reaches onSubmit as the typed string, with no currency prefix.
        assertEquals("25", submitted[0]);
    }
}

/*
 * Checks the settlement page the debt screen loads with the session in its URL, that back closes
 * the screen, and that the clipboard bridge called by the page's script copies text.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The debt settlement page: opened with the driver's session; its script copies to the clipboard. */
@RunWith(AppRun.Runner.class)
public class PayDebtActivityTest {

    @Test
    public void settlementPageOpensWithTheSessionAndBackCloses() {
        DriverSession.logIn("prov_0001");
        PayDebtActivity payDebt = DriverSession.start(PayDebtActivity.class);

        WebView page = payDebt.findViewById(R.id.webView);
        // The URL carries the session token, the provider id, the language and type=debt.
        assertEquals("https://webview.example/providers/settlement?token=tok_prov_0001&provider_id=prov_0001&lang=es&type=debt",
                shadowOf(page).getLastLoadedUrl());
        // Back finishes the screen instead of going back inside the web view.
        payDebt.onBackPressed();
        assertTrue(payDebt.isFinishing());
    }

    @Test
    public void pageScriptCopiesTextToTheClipboard() {
        // The bridge is built on its own with the app context, so no activity is needed for the
        // copy.
        new PayDebtActivity.ClipboardBridge(AppRun.context()).copyToClipboard("0102-1234");
        ClipboardManager clipboard = (ClipboardManager) AppRun.context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0102-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

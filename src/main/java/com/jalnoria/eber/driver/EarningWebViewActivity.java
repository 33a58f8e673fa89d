/*
 * Loads one server page into a WebView under the app toolbar and keeps a progress dialog up until
 * a page finishes loading. Back navigation walks the WebView's own history before it leaves the
 * screen. Admin, network and GPS callbacks are registered on each resume and answered with the
 * shared BaseActivity redirects and dialogs.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ridery.conductores.R;

import app.media.ToastUtils;

/**
 * The driver's wallet: the earnings page of the server's providers site (providers_url from the
 * settings), opened with the session token, provider id and language.
 */
public class EarningWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_web_view);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_menu_wallet));
        webView = findViewById(R.id.webView);
        // JavaScript is enabled before the single loadUrl call, so the first page load already
        // runs with it.
        webView.getSettings().setJavaScriptEnabled(true);
        // The dialog is shown before the client is attached and the URL loaded; onPageFinished
        // below is the only place that hides it.
        ToastUtils.showProgressDialog(this, "", false, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ToastUtils.hideProgressDialog();
            }
        });
        // String.format inserts the four stored values as they are, with no URL encoding, so the
        // session token travels in the query string; a null value is written as the text null.
        webView.loadUrl(String.format("%s/earnings?token=%s&provider_id=%s&lang=%s",
                preferenceHelper.getProvidersUrl(), preferenceHelper.getSessionToken(),
                preferenceHelper.getProviderId(), preferenceHelper.getLanguage()));
    }

    @Override
    public void onBackPressed() {
        // Pages followed inside the WebView are undone one at a time, and the activity closes only
        // once that history is empty.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both listeners are registered again on every resume, so the dialogs and redirects react
        // while this screen is in front.
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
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

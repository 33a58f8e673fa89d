/*
 * Hosts the payment-methods web page in a WebView, with the session token, provider id and
 * language passed in its query string. Page file inputs go through MyWebChromeClient, which stores
 * the WebView's callback in filePath and starts the getFile picker. The getFile result callback
 * then hands the chosen URIs back to the page. Back presses stay inside the web history on form
 * pages, and GPS or network changes open or close the matching dialogs.
 */
package com.jalnoria.eber.driver.modules.bank_accounts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.ui.binding.ActivityBankAccountsBinding
import com.jalnoria.eber.driver.BaseActivity
import com.ridery.conductores.R

class BankAccountsActivity : BaseActivity() {

    private lateinit var binding: ActivityBankAccountsBinding
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Pending upload callback, set by MyWebChromeClient.onShowFileChooser and answered in the
     * getFile result handler.
     */
    var filePath: ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a property initializer, since AndroidX requires registerForActivityResult to
     * be called before the activity is started.
     */
    val getFile: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_CANCELED) {
            // Passing null tells the WebView that no file was chosen, which ends the page's file
            // request.
            filePath?.onReceiveValue(null)
        } else if (result.resultCode == RESULT_OK) {
            // parseResult turns the returned intent into the Uri array the WebView expects.
            filePath?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    result.resultCode,
                    result.data
                )
            )
            // Cleared after delivery, so the next chooser request starts with a fresh callback.
            filePath = null
        }
    }

    override fun onGpsConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            closedEnableDialogGps()
        } else {
            openGpsDialog()
        }
    }


    /**
     * Example: a URL containing "edit" steps back in the web history, while the list page closes
     * the activity with a slide animation.
     */
    override fun onBackPressed() {
        // On the "new" and "edit" form pages, back navigates inside the web view
        if (!(binding.webView.url!!.contains("new") || binding.webView.url!!.contains("edit"))) {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else {
            binding.webView.goBack()
        }
    }

    private fun initWebView() {
        binding.webView.settings.javaScriptEnabled = true
        // The chrome client is what receives the page's file-chooser requests.
        binding.webView.webChromeClient = MyWebChromeClient(this)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the progress dialog that onCreate shows before the first load.
                ToastUtils.hideProgressDialog()
            }
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            closedEnableDialogInternet()
        } else {
            openInternetDialog()
        }
    }

    override fun onClick(v: View?) {

    }

    override fun goWithBackArrow() {
        // The toolbar back arrow follows the same web-history rule as the system back button.
        onBackPressed()
    }

    override fun isValidate(): Boolean {
        return false
    }

    override fun onAdminApproved() {
        goWithAdminApproved()
    }

    override fun onAdminDeclined() {
        goWithAdminDecline()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar()
        setTitleOnToolbar(getString(R.string.text_bank_accounts))
        preferenceHelper = PreferenceHelper.getInstance(this)
        // Shown before initWebView and loadUrl, and dismissed by onPageFinished.
        ToastUtils.showProgressDialog(this, "", cancelable = false, cancelIcon = null)
        initWebView()
        var rWebViewUrl = String.format(
            "https://webview.example/providers/payment-methods?token=%s&provider_id=%s&lang=%s",
            preferenceHelper.sessionToken,
            preferenceHelper.providerId,
            preferenceHelper.language
        )
        binding.webView.loadUrl(rWebViewUrl)

    }


}

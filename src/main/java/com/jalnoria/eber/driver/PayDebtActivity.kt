/*
 * Shows a debt-settlement web page in a WebView, with a URL built from the session token, provider
 * id and language stored in preferences. JavaScript is enabled, and a bridge object is exposed
 * under the name NativeAndroid so page scripts can copy text to the system clipboard. A progress
 * dialog shown during creation is hidden when a page finishes loading. Links containing "wa.me"
 * are handed to an external app instead of loading in the WebView. Back presses either close the
 * screen or step back through the web history, depending on the current URL.
 */
package com.jalnoria.eber.driver

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.ui.binding.PayDebtBinding
import com.ridery.conductores.R

class PayDebtActivity : BaseActivity() {

    override fun onGpsConnectionChanged(isGpsConnected: Boolean) {
        if (isGpsConnected) {
            closedEnableDialogGps()
        } else {
            openGpsDialog()
        }
    }

    override fun onNetworkConnectionChanged(isNetworkConnected: Boolean) {
        if (isNetworkConnected) {
            closedEnableDialogInternet()
        } else {
            openInternetDialog()
        }
    }

    override fun onClick(view: View?) {

    }

    override fun goWithBackArrow() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Pages with a query string or the earnings page close the screen; other pages go back in the web view
        if (binding.webView.url!!.contains("?") || binding.webView.url!!.contains(
                "earning"
            )
        ) {
            // The first page loaded already carries a query string, so pressing back there closes
            // the screen instead of calling goBack on an empty history.
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else {
            binding.webView.goBack()
        }
    }

    /**
     * Assigned in onCreate; onBackPressed and the WebView setup both read it, so it must be set
     * before either runs.
     */
    lateinit var binding: PayDebtBinding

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
        binding = PayDebtBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar()
        setTitleOnToolbar(resources.getString(R.string.text_pay))
        preferenceHelper = PreferenceHelper.getInstance(this)
        // Shown before loadUrl so it covers the first load; only onPageFinished hides it.
        ToastUtils.showProgressDialog(this, "", false, null)
        binding.webView.settings.javaScriptEnabled = true
        // Added before loadUrl so page scripts can find NativeAndroid when they run; the name must
        // match what those scripts call.
        binding.webView.addJavascriptInterface(ClipboardBridge(this), "NativeAndroid")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                ToastUtils.hideProgressDialog()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A request without a URL returns false, which leaves the WebView to load it
                // normally.
                if (request?.url != null) {
                    // Verificamos si la URL contiene WhatsApp
                    if (request.url.toString().contains("wa.me")) {
                        // Solicitamos abrir la aplicación externa (WhatsApp)
                        val intent = Intent(Intent.ACTION_VIEW, request.url)
                        startActivity(intent)
                        // Indicamos que el WebView no se encargue de la carga de esta URL
                        return true
                    }
                    // Para otras URLs, dejamos que el WebView maneje la carga normalmente
                    return super.shouldOverrideUrlLoading(view, request)
                }
                return false
            }

        }

        // The three values fill the placeholders in order: token, provider id, then language;
        // type=debt is fixed.
        val url =
            "https://webview.example/providers/settlement?token=%s&provider_id=%s&lang=%s&type=debt".format(
                preferenceHelper.getSessionToken(),
                preferenceHelper.getProviderId(),
                preferenceHelper.getLanguage(),
            )
        binding.webView.loadUrl(url)

    }

    class ClipboardBridge(private val context: Context) {
        @JavascriptInterface
        fun copyToClipboard(text: String?) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("demo", text)
            // Replaces whatever was on the primary clipboard.
            clipboard.setPrimaryClip(clip)
        }
    }
}

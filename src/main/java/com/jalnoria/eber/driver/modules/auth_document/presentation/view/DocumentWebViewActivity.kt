/*
 * Shows a web page in a WebView and lets the user either open an external policy link or ask the
 * server to check the vehicle's policy. The WebView URL is built in onCreate from the
 * "rcvWebViewUrl" extra plus the stored session token, provider id and language. Two JavaScript
 * bridges let the page copy text to the clipboard and trigger a back press. The close tap calls
 * checkPolicyFromSv on AuthDocumentViewModel, and initObserved watches uiState to show a toast and
 * finish. A non-cancelable progress dialog covers page loading and the policy check, and is hidden
 * by onPageFinished or by the observer.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.ui.binding.ActivityDocumentWebviewBinding
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.CheckPolicyFromSvForm
import com.jalnoria.eber.driver.modules.auth_document.presentation.AuthDocumentViewModel
import com.ridery.conductores.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DocumentWebViewActivity : Hilt_DocumentWebViewActivity(){
    /**
     * Base page address from the intent; onCreate appends the query string before loading it.
     */
    private var rcvWebViewUrl = ""
    private var rcvSegurosVenezuelaUrl = ""
    private var plateNo = ""
    /**
     * Assigned in initObserved, which runs at the end of onCreate, so it is set before any click
     * can arrive.
     */
    private var viewModel: AuthDocumentViewModel? = null
    private lateinit var binding: ActivityDocumentWebviewBinding
    private lateinit var preferenceHelper: PreferenceHelper
    override fun goWithBackArrow() {


    }

    /**
     * Registered in onCreate under the name "NativeAndroid", so page scripts reach it as
     * NativeAndroid.copyToClipboard(text).
     */
    class WebAppInterface(private val context: Context) {
        /** Copy text from the web page to the clipboard  */
        @JavascriptInterface
        fun copyToClipboard(message: String?) {
            val myClipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val myClip = ClipData.newPlainText("demo", message)
            // Replaces whatever clip the clipboard held before.
            myClipboard.setPrimaryClip(myClip)
        }
    }

    override fun onAdminApproved() {

    }

    override fun onAdminDeclined() {

    }

    /**
     * A null view is ignored; otherwise the view id picks the action.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.accept -> {
                    // Disabled so repeated taps don't launch the viewer twice; onStart turns it
                    // back on when the activity returns to the foreground.
                    binding.acceptText.isEnabled = false
                    val url: String = rcvSegurosVenezuelaUrl

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    // resolveActivity is null when no installed app handles the URI; then nothing
                    // opens and the button stays disabled until the next onStart.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }

                R.id.close -> {
                    binding.closeText.isEnabled = false
                    // Stays up until the uiState observer gets a success or error state for this
                    // check.
                    ToastUtils.showProgressDialog(this, "", cancelable = false, cancelIcon = null)
                    viewModel?.checkPolicyFromSv(
                        CheckPolicyFromSvForm(
                            token = preferenceHelper.sessionToken,
                            providerId = preferenceHelper.providerId,
                            plateNo = plateNo
                        )
                    )
                }

                R.id.back -> {
                    finish()
                }

            }
        }
    }

    override fun isValidate(): Boolean {
        return false
    }

    override fun onGpsConnectionChanged(isConnected: Boolean) {

    }

    private fun initObserved() {
        // An activity-scoped ViewModelProvider returns the same view model instance across
        // configuration changes.
        viewModel = ViewModelProvider(this)[AuthDocumentViewModel::class.java]
        viewModel?.apply {
            // The observer is bound to this activity's lifecycle, so it stops delivering once the
            // activity is destroyed.
            uiState.observe(this@DocumentWebViewActivity) {
                when (it) {
                    is AuthDocumentViewModel.AuthDocumentUiState.SuccessCheckPolicySV -> {
                        ToastUtils.hideProgressDialog()
                        val response = it.data
                        // A found policy shows its message. Either way the screen closes.
                        if (response.success) {
                            val msg = getString(R.string.vehicle_policy_found)
                            ToastUtils.showToast(msg, this@DocumentWebViewActivity)
                        }
                        finish()
                    }

                    is AuthDocumentViewModel.AuthDocumentUiState.ErrorCheckPolicySV -> {
                        ToastUtils.hideProgressDialog()
                        // Code "400" shows the same vehicle_policy_found text as a success; any
                        // other code, such as "500", shows http_error_503.
                        val errorMessage = when (it.code) {
                            "400" -> getString(R.string.vehicle_policy_found)
                            else -> getString(R.string.http_error_503)
                        }
                        ToastUtils.showToast(errorMessage, this@DocumentWebViewActivity)
                        finish()
                    }

                    else -> {}
                }
            }
        }

    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    /**
     * Re-enables both buttons each time the activity becomes visible, for example after coming
     * back from the viewer opened by the accept tap.
     */
    override fun onStart() {
        super.onStart()
        binding.acceptText.isEnabled = true
        binding.closeText.isEnabled = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferenceHelper = PreferenceHelper.getInstance(this)
        binding.acceptText.setOnClickListener(this)
        binding.closeText.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
        // When an extra is missing, getStringExtra gives null and Kotlin's toString on null yields
        // the text "null", not an empty string.
        rcvWebViewUrl = (intent.getStringExtra("rcvWebViewUrl") as String?).toString()
        rcvSegurosVenezuelaUrl = (intent.getStringExtra("rcvSegurosVenezuelaUrl") as String?).toString()
        plateNo = (intent.getStringExtra("plateNo") as String?).toString()

        // JavaScript must be on for the page to call either bridge registered below.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.addJavascriptInterface(WebAppInterface(this), "NativeAndroid");
        binding.webView.addJavascriptInterface(BackPressedListener(), "BackPressedListener")
        binding.webView.webViewClient = object : WebViewClient() {
            // Hides the progress dialog shown after loadUrl, once the page has finished loading.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                ToastUtils.hideProgressDialog()
            }
        }

        // Example: base B, token t1, provider 42 and language es give
        // "B?token=t1&user_id=42&lang=es"; the values go in as they are, without URL encoding.
        var rWebViewUrl = String.format(
            "%s?token=%s&user_id=%s&lang=%s",
            rcvWebViewUrl,
            preferenceHelper.sessionToken,
            preferenceHelper.providerId,
            preferenceHelper.language
        )
        binding.webView.loadUrl(rWebViewUrl)
        // loadUrl returns before the page loads, so this dialog is still showing when
        // onPageFinished later hides it.
        ToastUtils.showProgressDialog(this, "", cancelable = false, cancelIcon = null)
        initObserved()


    }

    /**
     * An inner class, so it can call back into this activity; it is registered under the name
     * "BackPressedListener".
     */
    inner class BackPressedListener {
        @JavascriptInterface
        fun onBackPressed() {
            // JavascriptInterface methods run on a WebView background thread, so the back press is
            // moved to the UI thread.
            runOnUiThread {
                this@DocumentWebViewActivity.onBackPressed()
            }
        }
    }
}

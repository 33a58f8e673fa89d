/*
 * Shows the category page inside a WebView, passing the stored session token, provider id and
 * language as query parameters, with a progress dialog that stays up until the page finishes
 * loading. The page's JavaScript can call an injected object named BackPressedListener. That call
 * goes into the same back handling as the device back key: step back through the WebView history
 * while there is any, otherwise close the activity.
 */
package com.jalnoria.eber.driver.modules.categories

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityCategoryBinding
import app.media.PreferenceHelper
import app.media.ToastUtils

class CategoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCategoryBinding
    private lateinit var preferenceHelper: PreferenceHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be set before the URI is built below, because every query value is read from it.
        preferenceHelper = PreferenceHelper.getInstance(this)

        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Registered before loadUrl, so the first page load can already reach the object. It only
        // works because JavaScript is enabled just above.
        webView.addJavascriptInterface(BackPressedListener(), "BackPressedListener")

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Fires after every page load, not just the first, so this hide call repeats on
                // later navigations.
                ToastUtils.hideProgressDialog()
            }
        }

        // appendQueryParameter encodes each value, so a token containing & or = still arrives as
        // one parameter.
        val uri =
            Uri.parse("https://webview.company.example/").buildUpon().appendPath("category")
                .appendQueryParameter("token", preferenceHelper.sessionToken)
                .appendQueryParameter("provider_id", preferenceHelper.providerId)
                .appendQueryParameter("lang", preferenceHelper.language)
                .build()

        webView.loadUrl(uri.toString())
        ToastUtils.showProgressDialog(this, "", false, null)

    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    // Called from the page's JavaScript; forwards to the activity's back handling
    inner class BackPressedListener {
        @JavascriptInterface
        fun onBackPressed() {
            // JavaScript interface methods run on a WebView background thread. The hop to the UI
            // thread is needed because WebView and activity back handling must run there.
            runOnUiThread {
                this@CategoryActivity.onBackPressed()
            }
        }
    }

}

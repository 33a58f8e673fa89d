/*
 * Forwards WebView file-input requests to BankAccountsActivity, so the host activity must be of
 * that type. It stores the page's callback in the activity, then opens a content picker for any
 * openable file through the activity's getFile launcher.
 */
package com.jalnoria.eber.driver.modules.bank_accounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class MyWebChromeClient(private val myActivity: Activity) : WebChromeClient() {
    override fun onShowFileChooser(
        mWebView: WebView?, filePath: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        (myActivity as BankAccountsActivity).filePath = filePath
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        myActivity.getFile.launch(intent)
        // Returning true tells the WebView the callback will be answered later.
        return true
    }
}

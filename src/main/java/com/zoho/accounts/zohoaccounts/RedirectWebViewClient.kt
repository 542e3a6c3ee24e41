/*
 * Intercepts WebView navigation for WebViewActivity. A URL containing AppConfig's redirectUrl is
 * put in the activity's intent, the WebView is cleared, and ZohoAuthHelper.handleRedirection takes
 * over with error sending turned off. In the newer callback, other requests are reloaded with MDM
 * headers when an MDM token exists. Page start and finish show and hide the progress bar.
 */
package com.zoho.accounts.zohoaccounts

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

// Minimal WebViewClient — only handles redirect interception and progress bar.
// All other WebViewClient callbacks use Android's safe defaults.
class RedirectWebViewClient(
    val progressBar: ProgressBar,
    val activity: WebViewActivity,
) : WebViewClient() {

    /**
     * Older String overload: it handles only the redirect and adds no MDM headers.
     */
    @Deprecated("API 24 callback")
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
        val redirectUrl: String = AppConfig.getInstance().redirectUrl
        // A matching redirect is handed to the activity and its load is cancelled.
        if (url.contains(redirectUrl)) {
            activity.intent.data = Uri.parse(url)
            activity.shouldSendError = false
            WebViewActivity.clearWebView(activity.webView!!)
            ZohoAuthHelper.getInstance(activity.applicationContext).handleRedirection(activity)
            return true
        }
        return super.shouldOverrideUrlLoading(webView, url)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
        val requestHeader = request.getRequestHeaders()
        val url = request.url.toString()
        val endUrl = AppConfig.getInstance().redirectUrl

        // A null redirectUrl makes this false, so no URL is treated as the redirect.
        val isRedirectUrl = endUrl?.let { url.contains(it) } == true
        if (isRedirectUrl) {
            activity.intent.data = Uri.parse(url)
            activity.shouldSendError = false
            WebViewActivity.clearWebView(activity.webView!!)
            ZohoAuthHelper.getInstance(activity.applicationContext).handleRedirection(activity)
            // Returning true stops the WebView loading the redirect URL.
            return true
        }
        val webViewExtraHeader = run {
            // MDM headers are built only while createMdmToken returns a token; otherwise
            // webViewExtraHeader stays null and the request loads untouched.
            if (ZohoAuthHelper.createMdmToken() != null) {
                ZohoAuthHelper.buildMdmHeaders(activity.applicationContext)
            } else null
        }
        // Load URLs with MDM/Custom headers — WebResourceRequest doesn't allow injection
        if (webViewExtraHeader != null && (requestHeader == null || !requestHeader.containsKey("X-MDM-Token"))) {
            // Reloading with the headers and returning true replaces the original navigation; a
            // request that already carries X-MDM-Token skips this branch.
            webView.loadUrl(request.url.toString(), webViewExtraHeader)
            return true
        }

        // Returning false lets the WebView load the URL itself.
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar.visibility = View.VISIBLE
    }
}

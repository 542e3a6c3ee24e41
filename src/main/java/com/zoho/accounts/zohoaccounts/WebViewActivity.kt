package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity

/**
 * Shows a sign-in page in a WebView (extras "com.zoho.accounts.url" and
 * "com.zoho.accounts.url_for", as for ChromeTabActivity). RedirectWebViewClient hands the redirect
 * to the accounts manager; leaving any other way reports errorCode (user_cancelled unless a
 * handler sets another) to the flow's callback.
 */
class WebViewActivity : FragmentActivity() {
    var webView: WebView? = null
    var urlFor: Int = -1
    var errorCode: AuthErrorCode = AuthErrorCode.user_cancelled
    var shouldSendError: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        urlFor = intent.getIntExtra("com.zoho.accounts.url_for", -1)
        val url = intent.getStringExtra("com.zoho.accounts.url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val root = FrameLayout(this)
        val view = WebView(this)
        val progressBar = ProgressBar(this)
        root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        setContentView(root)
        view.settings.javaScriptEnabled = true
        view.webViewClient = RedirectWebViewClient(progressBar, this)
        webView = view
        val headers = ZohoAuthHelper.createMdmToken()?.let { ZohoAuthHelper.buildMdmHeaders(applicationContext) }
        if (headers != null) view.loadUrl(url, headers) else view.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (shouldSendError) {
            AppConfig.getInstance().authInProgress = false
            AccountsManager.callback?.onError(errorCode)
        }
    }

    companion object {
        /** Forgets the page, its history, cache and cookies, so no session stays in the WebView. */
        fun clearWebView(webView: WebView) {
            webView.stopLoading()
            webView.clearHistory()
            webView.clearCache(true)
            CookieManager.getInstance().removeAllCookies(null)
        }
    }
}

package com.zoho.accounts.zohoaccounts

import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * The connection to the chosen browser's Custom Tabs service: once bound it opens the session's
 * sign-in page in a tab of that browser, and the tab activity then waits for the result.
 */
class TabServiceConnection(private val session: BrowserSession) : CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        session.tabClient = client
        client.warmup(0)
        val tabSession = client.newSession(session.tabCallback)
        session.customTabsSession = tabSession
        val activity = session.context as? ChromeTabActivity ?: return
        val url = session.url ?: return
        val builder = if (tabSession != null) CustomTabsIntent.Builder(tabSession) else CustomTabsIntent.Builder()
        val tabIntent = builder
            .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(session.color).build())
            .build()
        session.browserPackage?.let { tabIntent.intent.setPackage(it) }
        tabIntent.launchUrl(activity, Uri.parse(url))
        activity.waitingForResult = true
    }

    override fun onServiceDisconnected(name: ComponentName) {
        session.customTabsSession = null
        session.tabClient = null
    }
}

/** The tab's navigation callback; the tab activity learns the outcome when it resumes. */
class TabCallback(val activity: ChromeTabActivity) : androidx.browser.customtabs.CustomTabsCallback()

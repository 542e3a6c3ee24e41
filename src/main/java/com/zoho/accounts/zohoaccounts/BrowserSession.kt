package com.zoho.accounts.zohoaccounts

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession

/**
 * One sign-in page in a Custom Tab: what to open (url, urlType: 0 sign-in, 1 sign-up), in which
 * browser and colour, and the connection to that browser's tab service.
 */
class BrowserSession {
    /** The tab activity; null once the session is given up. */
    var context: Context? = null
    var url: String? = null
    var urlType: Int = -1
    var color: Int = 0
    /** The launcher the tab activity made for this session. */
    var tabLauncher: Any? = null
    var tabCallback: TabCallback? = null
    var customTabsSession: CustomTabsSession? = null
    var tabClient: CustomTabsClient? = null
    var serviceConnection: TabServiceConnection? = null
    /** A delayed step still to run for this session. */
    var pendingTask: Runnable? = null
    /** The browser package whose tab service is bound. */
    var browserPackage: String? = null

    // The same values under the names some callers use.
    var tabSession: CustomTabsSession?
        get() = customTabsSession
        set(value) { customTabsSession = value }
    var urlFor: Int
        get() = urlType
        set(value) { urlType = value }
}

/** A browser that can show Custom Tabs; the system default browser (rank 0) is preferred. */
class BrowserCandidate(val packageName: String, private val rank: Int = 1) {
    val isPreferred: Boolean get() = rank == 0

    /** Candidates are the same browser when their packages are. */
    override fun equals(other: Any?): Boolean = other is BrowserCandidate && other.packageName == packageName
    override fun hashCode(): Int = packageName.hashCode()
}

/*
 * Hosts a sign-in or sign-up page in a browser custom tab and turns how that tab ends into a
 * status for the accounts callback. onCreate builds the page URL from intent extras and may add a
 * floating close view. It then picks a browser package that offers a custom tabs service and binds
 * to it, retrying once. Once waitingForResult is set, onResume turns the return into a status and
 * finishes. onDestroy then unbinds the service, clears pendingChromeTab, and either reports
 * resultStatus or restarts the flow after a data-centre change.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.browser.customtabs.CustomTabsClient
import androidx.compose.ui.platform.z1_2

class ChromeTabActivity : h.h_2() {

    /**
     * Holds the browser package, context and service connection; it is assigned at the end of
     * onCreate and released in onDestroy.
     */
    var browserSession: BrowserSession? = null
    /**
     * Only onResume reads it; while it is false, resuming the activity changes nothing.
     */
    var waitingForResult = false
    /**
     * When true, onDestroy skips the check that marks the chosen browser as problematic.
     */
    var skipCleanup = false
    /**
     * Gates all reporting in onDestroy; when false, neither the callback error nor the data-centre
     * restart runs.
     */
    @JvmField
    var resetOnDestroy = true
    /**
     * Defaults to user_cancelled, so a tab destroyed without any other update reports a
     * cancellation; an error_code extra can replace it in onCreate.
     */
    @JvmField
    var resultStatus = AuthErrorCode.user_cancelled

    // resultStatus and resetOnDestroy under the names ViewClickHandler sets.
    var errorCode: AuthErrorCode
        get() = resultStatus
        set(value) { resultStatus = value }
    var cancelledByUser: Boolean
        get() = resetOnDestroy
        set(value) { resetOnDestroy = value }
    /**
     * Set by onNewIntent when a redirect arrives; onResume uses it to tell a real return from a
     * plain resume.
     */
    var newIntentReceived = false
    var overlayParams: OverlayViewHelper? = null
    /**
     * Read from the url_for extra, and -1 when the extra is absent; in onDestroy, 0 leads to a
     * logout with changeDc and 1 to startSignUp.
     */
    var urlType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chrome_tab)

        val appConfig = AppConfig.getInstance()

        if (appConfig.isOverlayClose) {
            // Sizes are in dp and converted to pixels with the display density; at density 2.0 the
            // close view is 78 by 88 px, with 16 px of padding.
            val overlayViewX = (8 * resources.displayMetrics.density).toInt() // Corner padding
            val overlayViewWidth = (39 * resources.displayMetrics.density).toInt()
            val overlayViewHeight = (44 * resources.displayMetrics.density).toInt()

            // Offset of the content view inside the visible window frame
            val visibleFrame = Rect()
            window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
            val topOffset = Math.abs(visibleFrame.top - window.findViewById<View>(android.R.id.content).top)
            val typedValue = TypedValue()
            // If the theme attribute does not resolve, it counts as 0 and only the padding and
            // topOffset place the view; the raw value is multiplied by the density below, so it is
            // taken as dp.
            val attributeHeight = if (theme.resolveAttribute(2130968589, typedValue, true))
                TypedValue.complexToFloat(typedValue.data).toInt() else 0
            // With density 2.0, topOffset 24 px and attributeHeight 56, Y = 16 + 24 + (56 * 2) = 152 px.
            val overlayViewY =
                overlayViewX + topOffset + (attributeHeight * resources.displayMetrics.density).toInt() // Top gap

            if (appConfig.isOverlayClose) {
                // Width and height go to the constructor; the view sits at the top-end corner with
                // x 0 and y overlayViewY, and a tap on it finishes the activity, so onDestroy
                // reports resultStatus as it stands.
                overlayParams = OverlayViewHelper(overlayViewWidth, overlayViewHeight).apply {
                    context = this@ChromeTabActivity
                    OverlayViewRegistry.register(this)
                    windowManager = getBaseContext().getSystemService(WINDOW_SERVICE) as WindowManager
                    xPosition = 0
                    yPosition = overlayViewY
                    gravity = Gravity.TOP or Gravity.END
                    view = LayoutInflater.from(this@ChromeTabActivity).inflate(2131558480, null, false)
                        .apply { setOnClickListener { finish() } }
                }
            }
        }

        // Registered so that the feedback receiver and the redirect can reach this activity.
        (ZohoAuthHelper.getInstance(this) as AccountsManager).pendingChromeTab = this
        val intent = getIntent()
        urlType = intent.getIntExtra("com.zoho.accounts.url_for", -1)
        // setFlag(true) is paired with the setFlag(false) in onDestroy when a status other than
        // user_change_dc is reported.
        ZohoAuthHelper.getInstance(this).setFlag(true)
        // The state parameter is added by default; this extra can switch it off, leaving params
        // empty.
        val needState = intent.getBooleanExtra("com.zoho.accounts.url.state.parameter", true)
        val params: HashMap<String, String> = HashMap()
        if (needState) {
            params["state"] = ZohoAuthHelper.getInstance(this).getStatusMessage(this, urlType)
        }

        // An error_code extra replaces the default user_cancelled as the status reported on
        // destroy.
        if (getIntent().hasExtra("error_code")) {
            resultStatus = ZohoAuthHelper.fromErrorCode(getIntent().getStringExtra("error_code"))
        }
        var url = intent.getStringExtra("com.zoho.accounts.url")

        // A state parameter already on the URL is kept; params are appended only when the URL has
        // none.
        if (url != null && Uri.parse(url).getQueryParameter("state") == null)
            url = ZohoAuthHelper.appendParams(Uri.parse(url), params).toString()
        // A missing or empty URL finishes the activity at once; onDestroy then runs with
        // browserSession null and reports resultStatus.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }

        val finalUrl: String = url
        val type = this.urlType

        // -2 marks an absent color extra, which makes the session use the resource named
        // colorPrimary in this package.
        var colorString = getIntent().getIntExtra("com.zoho.accounts.color", -2)
        if (colorString == -2)
            colorString = getIntent().getIntExtra("com.zoho.accounts.color", -2)

        this@ChromeTabActivity.let { activity ->
            val tabLauncher = z1_2(activity, 12)
            val tabCallback = TabCallback(activity)
            val browserSession: BrowserSession =
                BrowserSession().apply {
                    context = activity
                    this.url = finalUrl
                    this.urlType = type
                    if (colorString != -2) {
                        color = colorString
                    } else {
                        color = l0.b_2.a(
                            activity,
                            getResources().getIdentifier(
                                "colorPrimary",
                                kotlin.reflect.jvm.internal.impl.descriptors.g_2.j(4),
                                getPackageName()
                            )
                        )
                    }

                    this.tabLauncher = tabLauncher

                    this.tabCallback = tabCallback
                }

            // Binding runs only while the session has no customTabsSession.
            if (browserSession.customTabsSession == null) {
                browserSession.serviceConnection = TabServiceConnection(browserSession)
                val context = browserSession.context
                // Candidates are the apps that handle a web VIEW intent and also resolve the
                // custom tabs service action; the default handler among them is built with an
                // extra 0 argument. The first candidate with isPreferred set wins, else the first
                // in the list.
                val packageNameToBind = run {
                    val searchQuery = "https://www.zoho.com"
                    val browsers = ArrayList<BrowserCandidate>()

                    if (context != null) {
                        val pm = context.packageManager
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(searchQuery))

                        // MATCH_ALL lists every handler, while MATCH_DEFAULT_ONLY gives the single
                        // default handler used to tag one candidate.
                        val resolvedActivityList = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL)
                        val activityResolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)

                        if (!resolvedActivityList.isNullOrEmpty()) {
                            val serviceIntent = Intent()
                            for (info in resolvedActivityList) {
                                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                                serviceIntent.setPackage(info.activityInfo.packageName)
                                if (pm.resolveService(serviceIntent, 0) != null) {
                                    val activityDefaultTag: String? =
                                        activityResolveInfo?.let { it.activityInfo?.packageName }

                                    if (activityDefaultTag != null && activityDefaultTag == info.activityInfo.packageName) {
                                        browsers.add(BrowserCandidate(info.activityInfo.packageName, 0))
                                    } else {
                                        browsers.add(BrowserCandidate(info.activityInfo.packageName))
                                    }
                                }
                            }
                        }
                    }
                    // A package saved as problematic by an earlier onDestroy is dropped; remove
                    // matches it by BrowserCandidate equality.
                    val p = ZohoAuthHelper.getPref(context, "problematic_browser")
                    if (p != null)
                        browsers.remove(BrowserCandidate(p))

                    var preferredPackage: String? = null
                    if (browsers.isNotEmpty()) {
                        for (candidate in browsers) {
                            "com.android.chrome" == candidate.packageName
                            if (candidate.isPreferred && preferredPackage == null) {
                                preferredPackage = candidate.packageName
                            }
                        }
                        // An empty candidate list leaves the package null, which sends control to
                        // the delayed retry.
                        if (preferredPackage == null) {
                            preferredPackage = browsers[0].packageName
                        }
                    }
                    preferredPackage
                }

                // Stored before binding so that the delayed retry and onDestroy can read it.
                browserSession.browserPackage = packageNameToBind

                try {
                    // A null package or a failed bind schedules one retry after 500 ms. The retry
                    // re-reads the session fields, skips binding if any is null, and finishes the
                    // activity when no bind succeeds.
                    if (packageNameToBind == null || !CustomTabsClient.bindCustomTabsService(
                            browserSession.context!!,
                            packageNameToBind,
                            browserSession.serviceConnection!!
                        )
                    ) {
                        // Retry binding after 500ms delay
                        Handler(Looper.getMainLooper()).postDelayed({
                            try {
                                // The fields are read again because onDestroy may have set
                                // serviceConnection to null during the 500 ms gap.
                                val retryPackage = browserSession.browserPackage
                                val retryContext = browserSession.context
                                val retryConnection = browserSession.serviceConnection
                                if (retryPackage == null || retryContext == null || retryConnection == null ||
                                    !CustomTabsClient.bindCustomTabsService(retryContext, retryPackage, retryConnection)
                                ) {
                                    finish()
                                }
                            } catch (e: Exception) {
                                // Binding failures finish the activity; onDestroy reports the status
                                finish()
                            }
                        }, 500L)
                    }
                } catch (e: Exception) {
                    // Binding failures finish the activity; onDestroy reports the status
                    finish()
                }
            }

            // Assigned even when binding failed, so that onDestroy can unbind and record the
            // package.
            this@ChromeTabActivity.browserSession = browserSession
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // If the activity is not recreating for a config change (like screen rotation)
            // and cleanup isn't intentionally skipped, check if the browser failed to initialize properly.
            if (!isChangingConfigurations && !skipCleanup) {
                val session = browserSession
                // A session with a null context counts as a failed browser start. Its package is
                // saved as problematic, and a logout without data-centre change runs when the
                // package and callback are known. The early return skips unbinding and reporting.
                if (session != null && session.context == null) {
                    // Save the current browser package so we can skip using it next time
                    ZohoAuthHelper.savePref(this, "problematic_browser", session.browserPackage)

                    // If the browser was determined (not null), hand over to the accounts manager
                    if (session.browserPackage != null) {
                        if (AccountsManager.callback != null) {
                            AccountsManager.getInstance(this)
                                .logout(this, AccountsManager.callback!!, changeDc = false)
                        }
                    }
                    return
                }
            }

            // Clear the saved package name to reset state for future runs
            ZohoAuthHelper.savePref(this, "problematic_browser", "")

            browserSession?.let { session ->
                session.serviceConnection?.let { connection ->
                    try {
                        // Attempt to unbind the connection service to prevent leaks
                        session.context!!.unbindService(connection)
                    } catch (e: Exception) {
                        // Unbinding failures are ignored
                    }
                    // These fields are cleared even if unbindService threw, so a pending retry
                    // finds a null connection and does not bind.
                    session.customTabsSession = null
                    session.pendingTask = null
                    session.serviceConnection = null
                }
                // Nullify the session after cleanup to release memory
                browserSession = null
            }

            (ZohoAuthHelper.getInstance(this) as AccountsManager).pendingChromeTab = null

            // Any report needs resetOnDestroy; a status other than user_change_dc goes to the
            // callback, and the flag set in onCreate is cleared.
            if (resetOnDestroy) {
                if (resultStatus != AuthErrorCode.user_change_dc) {
                    // Report the final status to the callback if configured
                    AccountsManager.callback?.onError(resultStatus)
                    ZohoAuthHelper.getInstance(applicationContext).setFlag(false)
                    return
                }

                // The user changed the data centre: restart the sign-in or sign-up flow
                val urlType = intent.getIntExtra("com.zoho.accounts.url_for", -1)

                // browserSession is always null at this point, so a new session carries the
                // urlType from the current intent, which onNewIntent may have replaced.
                val finalSession = browserSession ?: BrowserSession().apply {
                    this.urlType = urlType
                }

                // urlType 0 logs out with changeDc true and 1 restarts sign-up; other values, or
                // no callback, end without any report.
                if (urlType == 0 || urlType == 1) {
                    if (AccountsManager.callback != null) {
                        if (finalSession.urlType == 0) {
                            AccountsManager.getInstance(this@ChromeTabActivity)
                                .logout(
                                    this@ChromeTabActivity,
                                    AccountsManager.callback!!,
                                    changeDc = true
                                )
                        } else if (1 == finalSession.urlType) {
                            (ZohoAuthHelper.getInstance(this@ChromeTabActivity) as AccountsManager).startSignUp(
                                this@ChromeTabActivity,
                                AccountsManager.callback
                            )
                        }
                    }
                }
            }
        } catch (err: Exception) {
            applicationContext
            // Any exception during cleanup is sent to the callback as chrome_tab_dismissed, with
            // the cause attached.
            val error = AuthErrorCode.chrome_tab_dismissed
            error.exception = err
            AccountsManager.callback?.onError(error)
            finish()
        }
    }

    /**
     * The new intent replaces the launch intent, so later getIntent calls, including the url_for
     * read in onDestroy, see the redirect's extras.
     */
    override fun onNewIntent(intent: Intent) {
        super<h.h_2>.onNewIntent(intent)
        setIntent(intent)
        newIntentReceived = true
    }

    /**
     * Resolves the outcome when the activity comes back into view. Without a redirect, and unless
     * the status is already user_change_dc, it is a cancellation. user_feedback finishes with that
     * status, and any other return after a redirect becomes user_change_dc. Each of these cases
     * finishes the activity, and onDestroy reports.
     */
    override fun onResume() {
        super.onResume()
        if (waitingForResult) {
            // For example, a resume with newIntentReceived false and status user_cancelled reports
            // user_cancelled, while the same status with newIntentReceived true becomes
            // user_change_dc.
            if (!newIntentReceived && resultStatus != AuthErrorCode.user_change_dc) {
                resultStatus = AuthErrorCode.user_cancelled
                resetOnDestroy = true
                finish()
                return
            }

            if (resultStatus == AuthErrorCode.user_feedback) {
                finish()
                return
            }

            newIntentReceived = false
            resultStatus = AuthErrorCode.user_change_dc
            resetOnDestroy = true
            finish()
        }
    }

    companion object {
        const val NONE_VALUE = 0
    }
}

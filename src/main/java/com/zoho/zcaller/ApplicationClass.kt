/*
 * Sets up the process when the app starts. onCreate records the instance, then configures the
 * accounts library: client id, server, redirect URL, scopes and data center. It then starts the
 * analytics modules and their one-time state, wires the caller-id and permission hooks, and last
 * builds a billing client and starts its connection. Everything runs in order inside onCreate, so
 * later steps read what earlier ones wrote; for example, the data-center choice reads the
 * supportedDCModels written just before it. Accounts setup, user sync, device-info migration and
 * user-id loading are launched on coroutines and are not awaited.
 */
package com.zoho.zcaller

import app.data2.AppData
import android.app.Application
import android.os.Build
import app.accounts.AccountsStartTask
import app.analytics2.UserInfoCollector
import app.analytics3.EventTracker
import app.billing.BillingListener
import app.data.BillingClientImpl
import app.data.BillingClientV2
import app.data2.BillingStartAction
import app.global.AppServices
import app.purchases.PendingPurchasesOption
import app.reporting.CrashlyticsReporter
import app.runtime.BillingClientBuilder
import app.util3.AppUtils
import calls.model.AppConstants
import com.zoho.accounts.zohoaccounts.AccountsManager
import com.zoho.accounts.zohoaccounts.AccountsManagerImpl
import com.zoho.accounts.zohoaccounts.AppConfig
import com.zoho.accounts.zohoaccounts.AuthErrorCode
import com.zoho.accounts.zohoaccounts.DataCenter
import com.zoho.accounts.zohoaccounts.DataCenterOption
import com.zoho.apptics.common.ModuleLoader
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.device.MigrateDeviceInfoCoroutine
import com.zoho.apptics.core.lifecycle.AppLifecycleCallbacks
import com.zoho.apptics.core.user.CurrentUserIdLoader
import com.zoho.apptics.feedback.FeedbackHelper
import com.zoho.mobile.callerdetails.util.ActivityLifecycleHandler
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.interactor.AppInteractor
import com.zoho.zcaller.interactor.BetaVersionCheck
import com.zoho.zcaller.interactor.ContactsCustomization
import com.zoho.zcaller.interactor.DefaultInstance
import com.zoho.zcaller.util.AccountsSessionUtil
import app.accounts.AccountsSetupCoroutine
import com.zoho.zcaller.util.CallHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.jvm.internal.impl.load.java.w_2

class ApplicationClass : Application() {

    var extraInfo = ""

    /**
     * Installed version name, produced by LazyAppInfo kind 0 and read through value; the user
     * agent below reads it too.
     */
    val appVersion = w_2.m(LazyAppInfo(this, 0))
    /**
     * User-agent string produced by LazyAppInfo kind 1, built from appVersion, deviceModel and
     * build fields.
     */
    val userAgent = w_2.m(LazyAppInfo(this, 1))

    /**
     * Manufacturer and model joined by one space, for example "Maker" and "M1" give "Maker M1";
     * LazyAppInfo appends it to the user agent after "D:".
     */
    val deviceModel = Build.MANUFACTURER + " " + Build.MODEL

    /** The OAuth client id that onCreate reads from the c_id resource into AppConfig. */
    val clientId: String? get() = AppConfig.instance.clientId




    companion object{

        /**
         * Assigned first thing in onCreate; reading it before then throws
         * UninitializedPropertyAccessException, and LazyAppInfo reads it when it builds the user
         * agent.
         */
        lateinit var instance: ApplicationClass

    }

    override fun onCreate() {
        super.onCreate()

        instance = this
        AppData.getInstance(this)

        AccountsSessionUtil.instance
        val authManager = AccountsManager.getInstance(this)
        // Comma-separated scope list chosen by AppConstants.current; further down it is trimmed,
        // lowercased and extended with the profile scopes before formatScopes is applied.
        val SCOPES = when (AppConstants.current) {
            AppConstants.DESK -> "Solution.crmapi.ALL,ZohoMobileProxy.mobileapi.ALL,Solution.users.ALL,Solution.org.ALL,Solution.settings.ALL,Solution.modules.ALL,ZohoSearch.securesearch.READ,Solution.crmsetup.ALL,Solution.crmdataaccess.ALL,aaaserver.profile.read,zohoprofile.userinfo.read,ZohoMobileProxy.zwafencryption.CREATE"
            AppConstants.CRM -> "ZohoCRM.crmapi.ALL,ZohoMobileProxy.mobileapi.ALL,ZohoContacts.contactapi.ALL,ZohoCRM.users.ALL,ZohoCRM.org.ALL,ZohoCRM.settings.ALL,ZohoCRM.modules.ALL,VirtualOffice.accounts.ALL,VirtualOffice.messages.ALL,VirtualOffice.folders.ALL,VirtualOffice.settings.ALL,VirtualOffice.search.Read,VirtualOffice.tags.ALL,VirtualOffice.flags.ALL,VirtualOffice.mobile.ALL,VirtualOffice.attachments.ALL,zohocontacts.photoapi.READ,ZohoPC.files.All,ZohoPC.license.All,ZohoCRM.uns.ALL,zohocontacts.userphoto.all,zohocontacts.userphoto.read,ZIAPlatform.transcript.READ,ZIAPlatform.transcript.CREATE,ZIAPlatform.transcript.DELETE,ZIAPlatform.users.READ,DRE.dreapi.all,ZohoCRM.settings.features.READ,ZIAPlatform.integrations.READ,ZIAPlatform.integrations.CREATE,ZohoCRM.functions.execute.CREATE,ZohoSearch.securesearch.READ,ZohoCRM.files.CREATE,ZohoCRM.files.READ,ZohoCRM.custom.send_mail.CREATE,ZohoCRM.crmsetup.ALL,ZohoCRM.crmdataaccess.ALL,ZohoCRM.functions.execute.READ,ZohoCRM.coql.READ,ZohoCRM.change_owner.CREATE,ZohoCRM.templates.email.ALL,ZohoCRM.send_mail.all.CREATE,ZohoCRM.settings.emails.READ,ZohoCRM.templates.inventory.ALL,ZohoCRM.settings.storage_analytics.READ,profile.orguserphoto.READ,ZohoCRM.emails.mailmagnet.UPDATE,ZohoCRM.emails.mailmagnet.READ,ZohoCRM.settings.cscript.READ,ZohoCRM.settings.static_resources.READ,ZohoCRM.settings.trusted_domains.READ,ZohoCRM.proxy_requests.CREATE,ZohoCRM.settings.currencies.create,ZohoCRM.settings.currencies.update,ZohoCRM.modules.approvals.READ,WorkDrive.team.All,WorkDrive.workspace.All,WorkDrive.files.All,WorkDrive.organization.all,WorkDrive.license.All,ZohoCRM.settings.search.READ,ZohoCRM.features.READ,ZohoCRM.settings.currencies.Read,ZohoCRM.settings.email_footers.READ,ZohoCRM.settings.fiscal_year.READ,ZohoCRM.settings.team_spaces.READ,ZohoFiles.files.ALL,ZohoCRM.settings.customization.READ,ZohoCRM.settings.global_picklist.READ,ZohoCRM.zwafencryption.CREATE,ZohoMobileProxy.zwafencryption.CREATE,ZohoIM.organizations.ALL,ZohoIM.conversations.ALL,ZohoIM.messages.ALL,ZohoCRM.settings.user_view_preference.ALL,PhoneBridge.accounts.READ,ZohoCRM.settings.wizards.READ"

        }
        val appName = AppConstants.current.appName
        // The cast requires getInstance to return the implementation class, otherwise
        // ClassCastException ends onCreate here; mContext is then required to be non-null.
        val authManagerImpl = authManager as AccountsManagerImpl
        val context = authManagerImpl.mContext!!
        // getIdentifier returns 0 when no resource has that name, so a missing c_id leaves
        // clientId null instead of failing.
        val clientIdRes = context.resources.getIdentifier("c_id", kotlin.reflect.jvm.internal.impl.descriptors.g_2.j(2), context.packageName)
        val clientId = if (clientIdRes != 0) context.resources.getString(clientIdRes) else null
        // Same lookup for the server URL, which becomes null when the resource is absent; it is
        // replaced later by the chosen data center's URL.
        val serverUrlRes = context.resources.getIdentifier("iam_server_url", "string", context.packageName)
        val serverUrl = if (serverUrlRes != 0) context.resources.getString(serverUrlRes) else null
        val redirectUrlRes = context.resources.getIdentifier("redir_url", "string", context.packageName)
        val redirectUrl = context.resources.getString(redirectUrlRes)
        val config = AppConfig.instance
        config.clientId = clientId
        // trim with it <= ' ' strips leading and trailing spaces and control characters, the same
        // way String.trim does.
        config.serverUrl = serverUrl!!.trim { it <= ' ' }
        if (redirectUrl.endsWith("://")) {
            config.redirectUrl = redirectUrl
        } else {
            config.redirectUrl = redirectUrl + "://"
        }
        val trimmedScopes = SCOPES.trim { it <= ' ' }
        // With app scopes present, they are lowercased and the four profile scopes are appended,
        // so "A.b" gives "a.b,aaaserver.profile.read,…,profile.userinfo.read". With none, the
        // profile scopes alone are used and profile.userinfo.READ keeps its case.
        if (!trimmedScopes.isEmpty()) {
            config.scopes = AccountsManager.formatScopes(trimmedScopes.lowercase(Locale.ENGLISH) + "," + "aaaserver.profile.read,zohoprofile.userphoto.read,zohoprofile.userphoto.update,profile.userinfo.READ".lowercase(Locale.ENGLISH))
        } else {
            config.scopes = AccountsManager.formatScopes("aaaserver.profile.read,zohoprofile.userphoto.read,zohoprofile.userphoto.update,profile.userinfo.READ")
        }
        // Started after clientId, serverUrl, redirectUrl and scopes are set on AppConfig; the
        // serverUrl set here is overwritten further down.
        AccountsStartTask(authManagerImpl).start()
        val accountsManager = AccountsManager.getInstance(this)
        // The list starts with one US option that carries is_android=true; a second US option may
        // be appended below.
        val optionList1: MutableList<DataCenterOption> = mutableListOf(DataCenterOption(DataCenter.US, "", hashMapOf(Pair("is_android", "true"))))
        val accountsManagerImpl = accountsManager as AccountsManagerImpl
        val optionUrls = optionList1.map { it.dataCenter.url }
        val knownUrls = listOf(DataCenter.US.url, DataCenter.CHINA.url, DataCenter.UAE.url)
        val mContext = accountsManagerImpl.mContext
        // A URL outside the US, CHINA and UAE list throws invalid_login_url unless custom domains
        // are allowed and the check on optionUrl passes, which ends the loop. The single US option
        // built above has a known URL, so the loop passes.
        if (!optionUrls.isEmpty()) {
            for (url in optionUrls) {
                if (!knownUrls.contains(url)) {
                    // An unknown data center URL is accepted only for an allowed custom domain
                    if (AccountsManager.isCustomDomainAllowed(mContext)) {
                        val optionUrl = kotlin.collections.E_2.h1(optionUrls) as String?
                        if (optionUrl != null && kotlin.text.w_2.A(optionUrl, "cloud.in", false)) {
                            break
                        }
                    }
                    throw IllegalArgumentException(AuthErrorCode.invalid_login_url.description)
                }
            }
        }
        val appConfig = AppConfig.instance
        // Old models are cleared before the list is replaced, so repeated setup does not keep
        // stale entries.
        appConfig.supportedDCModels?.clear()
        val defaultDc = DataCenter.US
        // A US option with the register URL and servicename=AaaServer is appended unless the list
        // already holds one equal to a bare US option; which way this goes depends on
        // DataCenterOption equality.
        if (!optionList1.contains(DataCenterOption(defaultDc, null, null))) {
            val registerParams = HashMap<String, String>()
            registerParams["servicename"] = "AaaServer"
            optionList1.add(DataCenterOption(defaultDc, "https://accounts.example/register?", registerParams))
        }
        appConfig.supportedDCModels = ArrayList(optionList1)
        // The list starts with one option, so multi-DC is true exactly when the register option
        // above was appended.
        appConfig.isMultiDc = optionList1.size > 1
        val timeZoneId = TimeZone.getDefault().id
        val supportedDCModels = appConfig.supportedDCModels
        val supportedDataCenters = supportedDCModels.map { it.dataCenter }
        // Pick the data center from the time zone, then from the locale, else the US one or the first
        val selectedDCModel: DataCenterOption = run selection@{
            // Shanghai and Urumqi prefer CHINA, and Dubai prefers UAE; each falls back to the
            // first US-coded option. For example, Asia/Dubai with only the two US entries selects
            // the is_android one, because find returns the first match. The !! throws
            // NullPointerException if no option has the US code.
            when (timeZoneId) {
                "Asia/Shanghai", "Asia/Urumqi" -> {
                    if (supportedDataCenters.contains(DataCenter.CHINA)) {
                        return@selection supportedDCModels.find { it.dataCenter == DataCenter.CHINA }!!
                    }
                    return@selection supportedDCModels.find { it.dataCenter.code == DataCenter.US.code }!!
                }
                "Asia/Dubai" -> {
                    if (supportedDataCenters.contains(DataCenter.UAE)) {
                        return@selection supportedDCModels.find { it.dataCenter == DataCenter.UAE }!!
                    }
                    return@selection supportedDCModels.find { it.dataCenter.code == DataCenter.US.code }!!
                }
            }
            // The locale test runs only when CHINA is supported. It compares the first locale's
            // country, then its language, with CHINA and TAIWAN; both use language "zh", so any zh
            // locale selects CHINA.
            if (supportedDataCenters.contains(DataCenter.CHINA)) {
                val localeList = mContext!!.resources.configuration.locales
                val country = localeList[0].country
                if (country.length > 0 && (Locale.CHINA.country == localeList[0].country
                                || Locale.TAIWAN.country == localeList[0].country)) {
                    return@selection supportedDCModels.find { it.dataCenter == DataCenter.CHINA }!!
                }
                val language = localeList[0].language
                if (language.length > 0 && (Locale.CHINA.language == localeList[0].language
                                || Locale.TAIWAN.language == localeList[0].language)) {
                    return@selection supportedDCModels.find { it.dataCenter == DataCenter.CHINA }!!
                }
            }
            // The last fallback is the first US-coded option, or else the first option of any
            // kind; first() throws NoSuchElementException on an empty list.
            if (supportedDataCenters.contains(DataCenter.US)) {
                supportedDCModels.find { it.dataCenter.code == DataCenter.US.code }!!
            } else {
                supportedDCModels.first()
            }
        }
        val selectedServerUrl = selectedDCModel.dataCenter.url
        // Replaces the URL read from iam_server_url at the start of onCreate with the chosen data
        // center's URL, trimmed the same way.
        AppConfig.instance.serverUrl = selectedServerUrl.trim { it <= ' ' }
        AppConfig.instance.selectedDCModel = selectedDCModel
        // Launched on IO without waiting, so onCreate carries on before accounts setup completes.
        CoroutineScope(Dispatchers.IO).launch(block = AccountsSetupCoroutine(null))
        FeedbackHelper.isFeatureEnabled=false
        val app: Application = instance
        val options = AppticsFeature.values()
        AppServices.appContext = app

        // Registers a module implementation by class name for each feature value that the when
        // lists; values it doesn't list are skipped.
        for (it in options) {
            when (it) {
                AppticsFeature.ANALYTICS -> ModuleLoader.registerModule("com.zoho.apptics.analytics.AnalyticsModuleImpl")
                AppticsFeature.CRASH_TRACKER -> ModuleLoader.registerModule("com.zoho.apptics.crash.AppticsCrashTracker")
                AppticsFeature.IN_APP_FEEDBACK -> ModuleLoader.registerModule("com.zoho.apptics.feedback.AppticsFeedbackModuleImpl")
                AppticsFeature.IN_APP_UPDATE -> ModuleLoader.registerModule("com.zoho.apptics.appupdates.AppUpdateModuleImpl")
                AppticsFeature.IN_APP_RATING -> ModuleLoader.registerModule("com.zoho.apptics.rateus.AppticsInAppRatings")
                AppticsFeature.REMOTE_CONFIG -> ModuleLoader.registerModule("com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl")
                AppticsFeature.CROSS_PROMOTION -> ModuleLoader.registerModule("com.zoho.apptics.crosspromotion.AppticsCrossPromotion")
                AppticsFeature.LOGGER -> ModuleLoader.registerModule("com.zoho.apptics.logger.AppticsLoggerModuleImpl")
                AppticsFeature.PNS -> ModuleLoader.registerModule("com.zoho.apptics.pns.AppticsPushNotification")
            }
        }
        // The core setup inside runs at most once per process, because getAndSet(true) returns
        // false only on the first call. Later listeners go straight to reset. If listeners is
        // empty, the setup never runs here.
        for (listener in AppticsComponent.listeners) {

            if (!AppticsComponent.initialized.getAndSet(true)) {
                val appContext = AppServices.appContext

                val scopeRef = AppticsCoreUtils.scopeRef

           // The session start time is stamped before the background jobs below begin.
           AppticsComponent.sessionStartTime = System.currentTimeMillis()
            AppticsComponent.activeCount = AppticsCoreUtils.activeCountOf(AppServices.requireAppContext())

                val deviceInfo = AppServices.deviceInfo
                // Device-info migration runs on the device info's own dispatcher, and the user-id
                // load runs on IO; neither is awaited.
                CoroutineScope(deviceInfo.dispatcher).launch { MigrateDeviceInfoCoroutine(deviceInfo)() }


                val userManager = AppServices.user
                CoroutineScope(Dispatchers.IO).launch { CurrentUserIdLoader(userManager)() }

                val exceptionHandler = AppServices.jobLazy.value
                val sessionHandler = AppServices.errorLazy.value
                // The session handler is added as an exception-handler listener, so it is notified
                // through that handler.
                exceptionHandler.listeners.add(sessionHandler)

                val lifecycle = AppServices.timerLazy.value
                (lifecycle.context as Application)?.registerActivityLifecycleCallbacks(
                    AppLifecycleCallbacks(
                        lifecycle
                    ))

                AppServices.requireAppContext()
                // The stored activity and session ids are read into AppticsComponent; they decide
                // the tracking-status default below.
                AppticsComponent.lastActivityId = AppticsCoreUtils.store.getActivityId().toInt()

                AppServices.requireAppContext()
                AppticsComponent.lastSessionId = AppticsCoreUtils.store.getSessionId().toInt()

                val deviceState = AppServices.deviceState
                // Only when trackingStatus equals this value is it replaced: activity id 1 with
                // session id 0 gives 1, activity id 1 with another session id gives 4, and any
                // other activity id gives -1.
                if (deviceState.trackingStatus == 0xFFFFFFFE.toInt()) {
                    deviceState.trackingStatus =
                        if (AppticsComponent.lastActivityId == 1) {
                            if (AppticsComponent.lastSessionId == 0) 1 else 4
                        } else
                            -1
                }
            }
            listener.reset()
            AppticsComponent.listeners.add(listener)
        }
        AppticsComponent.themeResId = 2132082706
        CrashlyticsReporter.setup()
        val collector = UserInfoCollector.instance
        // Double-checked locking on the collector means threads that find it initialized skip the
        // lock. initialized is set only after initialize succeeds and the tracker is enabled, so
        // an exception leaves it false and a later caller may try again.
        if (!UserInfoCollector.initialized) {
            synchronized(collector) {
                if (!UserInfoCollector.initialized) {
                    try {
                        UserInfoCollector.initialize()
                        EventTracker.enabled = true
                        UserInfoCollector.initialized = true
                    } catch (e: Exception) {
                        if (kotlin.text.o_2.M("1.1", "beta", false)) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Static hooks on PermissionUtils and CallerIdUtils are filled from AppInteractor between
        // the registrations of ActivityLifecycleHandler(0) and ActivityLifecycleHandler(1).
        PermissionUtils.context = this
        this.registerActivityLifecycleCallbacks(ActivityLifecycleHandler(0))
        PermissionUtils.betaVersionCheck = BetaVersionCheck.INSTANCE
        PermissionUtils.callerIdCustomizationData = AppInteractor.callerId
        PermissionUtils.callLogCustomizationData = AppInteractor.callLog
        PermissionUtils.contactsCustomization = ContactsCustomization()
        PermissionUtils.missedCallCustomization = AppInteractor.missedCall
        PermissionUtils.reminderCustomization = AppInteractor.reminder
        PermissionUtils.defaultCustomization = AppInteractor.defaults
        PermissionUtils.afterActionCustomization = AppInteractor.afterAction
        PermissionUtils.callsAndMessagesCustomization = AppInteractor
        CallerIdUtils.callReceiver = DefaultInstance.INSTANCE
        this.registerActivityLifecycleCallbacks(ActivityLifecycleHandler(1))
        // User sync is launched on IO and not awaited.
        CoroutineScope(Dispatchers.IO).launch(block = UserSyncCoroutine())


        // AppUtils gets the main interactor and this context only after the customization hooks
        // above are set.
        AppUtils.interactor = AppInteractor.main
        AppUtils.context = this@ApplicationClass

        CallHelper.writeDebugLog("Application created")
        val purchasesListener = BillingListener(22)
        val billingClientBuilder = BillingClientBuilder(this)
        billingClientBuilder.listener = purchasesListener
        billingClientBuilder.pendingPurchases = PendingPurchasesOption(17)
        // The builder is validated before any client is created; a missing purchases listener or
        // pending-purchases option throws IllegalArgumentException and aborts the rest of
        // onCreate.
        if (billingClientBuilder.listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (billingClientBuilder.pendingPurchases == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val billingClient: BillingClientImpl
        val listener = billingClientBuilder.listener
        // isV2Enabled chooses between BillingClientV2 and BillingClientImpl, each built with the
        // listener when one is set and without it otherwise.
        if (listener != null) {
            if (billingClientBuilder.isV2Enabled()) {
                billingClient = BillingClientV2(this, listener, billingClientBuilder)
            } else {
                billingClient = BillingClientImpl(this, listener, billingClientBuilder)
            }
        } else if (billingClientBuilder.isV2Enabled()) {
            billingClient = BillingClientV2(this, billingClientBuilder)
        } else {
            billingClient = BillingClientImpl(this, billingClientBuilder)
        }
        // Starting the connection is the last step of onCreate; the start action receives the
        // client and this application.
        billingClient.startConnection(BillingStartAction(billingClient, false, this, 25))
    }

}

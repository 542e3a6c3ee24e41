/*
 * Runs a caller ID lookup for one call on an AsyncTask worker thread and, when the result should
 * be shown, posts a CallStateRunnable to the request's handler. doInBackground first picks where
 * the caller data comes from: nothing when signed out, a toast when offline, a scheduled-call
 * record handed over through PhoneNumberUriParser for outbound calls, a local cache, or a blocking
 * fetch from ClientAppDataSource. Every result goes to one CallerIdResultHandler, which shares a
 * reference with the task. The details read back from that reference, together with the phone-book
 * and caller ID settings, decide which runnable is posted, if any. The completion hooks log
 * whether the task finished or was cancelled.
 */
package com.zoho.mobile.callerdetails.task

import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.mobile.callerdetails.util.CallLogUtils
import com.zoho.mobile.callerdetails.util.PermissionUtils
import app.analytics2.ModuleTracker
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.provider.ContactsContract
import android.view.View
import callback.CallerIdResultHandler
import callercache.CallerDataCache
import callerdata.CachedCallerIdData
import app.callerid.CallerRecordDetails
import app.callerid.CallType
import app.callerid.CallerData
import com.google.gson.p_2
import app.callerid.CallerIdDetails
import app.callerid.SingleCallLogDetails
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.zoho.mobile.callerdetails.util.CallerDetailsCore
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.zcaller.interactor.ClientAppDataSource
import com.zoho.zcaller.interactor.ClientAppInteractor
import com.zoho.zcaller.interactor.DebugSettings
import calls.model.CallerRecordData
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.util.PhoneNumberUriParser
import dispatch.CallerIdDispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import lookup.CallerIdLookupRequest
import app.braralix.CallLogPrefs

/**
 * All lookup inputs are read from request. The task checks its own cancellation through
 * request.task, not through this.
 */
class CallerIdLookupTask(
    val request: CallerIdLookupRequest,
    startTime: Long,
    phoneNumber: String
) : AsyncTask<String, Unit, Unit>() {

    /**
     * The vararg params are never read, and the result is always null. The caller-facing output is
     * the runnable posted to the request's handler.
     */
    override fun doInBackground(vararg params: String): Unit? {
        val interactor = CallerDetailsCore.clientInteractor
        if (interactor != null) {
            // Only a ClientAppInteractor leads to a lookup. A null interactor, or any other
            // interactor type, makes the task return without posting anything.
            when (interactor) {
                is ClientAppInteractor -> {
                    val receiver = request.receiver as CallStateReceiver
                    CallerDetailsCore.debugLog("addCallerIdIfDataAvailable -> onGetCallerIdDataFromClientApp -> getCallerIdData called")
                    // Reading a customization fails fast when it has not been initialized
                    PermissionUtils.callLogCustomizationData
                    val callType = request.callType as CallType
                    // Each call direction has its own setting. For example, an incoming call with
                    // resolveSettingFirst true gives true, while an outbound call ignores that
                    // setting and uses resolveSettingThird.
                    val callLogEnabled =
                        (callType == CallType.INCOMING_CALL && CallLogUtils.resolveSettingFirst()) ||
                                (callType == CallType.OUTBOUND_CALL && CallLogUtils.resolveSettingThird())
                    // Starts with a null element. The handler below is given this reference, and
                    // its element is read after the lookup, so it is the only path by which caller
                    // details reach the posting step.
                    val callerIdDetails = Ref.ObjectRef<CallerIdDetails?>()
                    val phoneNumber = request.phoneNumber as String
                    val onCallerIdData = CallerIdResultHandler(callerIdDetails, callLogEnabled, phoneNumber, 7)
                    val context = request.context as Context
                    // When the user is signed out, the handler is told there is no data, and the
                    // network check and cache are both skipped.
                    if (!AccountsSessionUtil.isUserSignedIn()) {
                        onCallerIdData.onResult(null)
                    } else if (!CallHelper.isNetworkConnected()) {
                        CallHelper.showToastResource(2132017828)
                    } else {
                        // A scheduled call waiting for this number is consumed once
                        // (the number and record that a "make call" link handed in, kept by
                        // DeepLinkingActivity)
                        val pendingCall = (PhoneNumberUriParser.phoneNumberHandler as Any? as Pair<*, *>?)
                            ?.takeIf { (it.first as String).equals(phoneNumber, ignoreCase = false) }
                            ?.second as CallerRecordData?
                        if (pendingCall != null) {
                            // Cleared on any match, before the call type is checked. An incoming
                            // call from the pending number therefore consumes the pending call
                            // without using it.
                            PhoneNumberUriParser.phoneNumberHandler = null
                        }
                        if (callType == CallType.OUTBOUND_CALL && pendingCall != null) {
                            val name = pendingCall.recordName
                            // The second field is the first character of the record name, or null
                            // when the name is empty.
                            val details = CallerIdDetails(name, name.firstOrNull(), pendingCall.recordId, pendingCall.moduleName)
                            val scheduledCallRecordId = pendingCall.scheduledCallRecordId
                            val module = pendingCall.moduleName
                            val record = CallerRecordDetails(module, pendingCall.recordId, name)
                            val records = listOf(SingleCallLogDetails(record))
                            var extras: JsonObject?
                            try {
                                extras = JsonObject()
                                extras.addProperty("scheduledCallRecordID", scheduledCallRecordId)
                                extras.addProperty(
                                    "matchingRecordDetails",
                                    GsonBuilder().serializeNulls().create().toJson(records)
                                )
                            } catch (e: Exception) {
                                PermissionUtils.callsAndMessagesCustomization
                                if (DebugSettings.isDebug) {
                                    e.printStackTrace()
                                }
                                // When building the extras fails, the caller data is still
                                // delivered, only without extras.
                                extras = null
                            }
                            onCallerIdData.onResult(CallerData(details, extras?.let { p_2(it) }))
                            val event = ModuleTracker(module, 7)
                            event.updateEvent(screen = "CALLER_DETAILS", categoryName = "SUCCESS", label = "CLICK", extra = "MATCHED", subItem = event.moduleName)
                            event.dispatch()
                        } else {
                            val cache = CallerDataCache.cache
                            val cached = cache.get(phoneNumber)
                            val cachedData: CallerData?
                            if (cached != null) {
                                // Cached caller data is valid for five hours
                                if (System.currentTimeMillis() - cached.cachedAt <= 18000000L) {
                                    cachedData = cached.data
                                } else {
                                    // Removing the expired entry means the lookup falls through to
                                    // a fresh fetch, which can store a new entry.
                                    cache.remove(phoneNumber)
                                    cachedData = null
                                }
                            } else {
                                cachedData = null
                            }
                            if (cachedData != null) {
                                onCallerIdData.onResult(cachedData)
                                // A missing module is logged as an empty string instead of being
                                // skipped.
                                val module = cachedData.callerIdData?.moduleName ?: ""
                                val event = ModuleTracker(module, 7)
                                event.updateEvent(screen = "CALLER_DETAILS", categoryName = "SUCCESS", label = "CLICK", extra = "MATCHED", subItem = event.moduleName)
                                event.dispatch()
                            } else {
                                // runBlocking holds this worker thread until the fetch finishes.
                                // That is why the whole lookup stays synchronous inside
                                // doInBackground.
                                val fetched = runBlocking(CallerIdDispatchers.background) {
                                    ClientAppDataSource.fetchCallerIdData(phoneNumber)
                                }
                                // Only results that carry caller ID data are cached. Empty or null
                                // results are fetched again on every call.
                                if (fetched?.callerIdData != null) {
                                    cache.put(phoneNumber, CachedCallerIdData(phoneNumber, fetched, System.currentTimeMillis()))
                                }
                                // The result is delivered even when it is null, so the handler
                                // sees every completed lookup.
                                onCallerIdData.onResult(fetched)
                            }
                        }
                    }
                    CallerDetailsCore.debugLog("addCallerIdIfDataAvailable -> onGetCallerIdDataFromClientApp -> getCallerIdData end")
                    // Read here once, after every branch, including the signed-out and offline
                    // branches.
                    val details = callerIdDetails.element
                    PermissionUtils.callsAndMessagesCustomization
                    PermissionUtils.callerIdCustomizationData
                    // Phone book contacts get no caller id when the user turned it off for them
                    val showCallerId: Boolean = run {
                        // The default is true, so phone-book contacts get caller ID unless the
                        // user has turned it off.
                        if (!CallLogPrefs.getPreferences().getBoolean("showCallerIdForPhoneBookContacts", true)) {
                            // 0 is PackageManager.PERMISSION_GRANTED. Without the contacts
                            // permission, or with a null cursor, the check is skipped and the
                            // caller ID setting decides.
                            if (context.checkSelfPermission("android.permission.READ_CONTACTS") == 0) {
                                val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
                                val cursor = context.contentResolver.query(uri, null, null, null, null)
                                if (cursor != null) {
                                    // A single matching contact row is enough to suppress caller
                                    // ID. The cursor is closed on both paths.
                                    if (cursor.moveToFirst()) {
                                        cursor.close()
                                        return@run false
                                    }
                                    cursor.close()
                                }
                            }
                        }
                        // With no phone book match, the caller ID setting alone decides.
                        val singleSetting: () -> Boolean = CallerIdUtils::isSettingEnabled
                        PermissionUtils.callerIdCustomizationData
                        singleSetting.invoke()
                    }
                    if (showCallerId) {
                        // A task cancelled while the lookup was blocking posts nothing.
                        val task = request.task as CallerIdLookupTask?
                        if (!task!!.isCancelled) {
                            CallerDetailsCore.debugLog("onGetCallerIdDataFromClientApp -> getCallerIdData -> isCancelled false")
                            val view = request.view as View?
                            val handler = request.handler as Handler
                            if (details == null) {
                                PermissionUtils.callerIdCustomizationData
                                // The default is false, so unknown callers are shown only when the
                                // user has opted in.
                                if (CallLogPrefs.getPreferences().getBoolean("showUnknownCallerId", false)) {
                                    // Posting moves the UI work onto the handler's thread. This
                                    // branch passes the raw phone number, because there are no
                                    // caller details.
                                    handler.post(CallStateRunnable(receiver, phoneNumber, view, context, 0))
                                }
                            } else {
                                CallerDetailsCore.debugLog("onGetCallerIdDataFromClientApp -> getCallerIdData -> caller id data available")
                                // Here the runnable receives the resolved details instead of the
                                // number.
                                handler.post(CallStateRunnable(receiver, details, view, context, 1))
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * AsyncTask calls this, instead of onPostExecute, once cancel has been requested, so each run
     * logs only one of the two completion events.
     */
    override fun onCancelled() {
        CallerEventTracker.logCallerDetailsEvent(2)
        super.onCancelled()
        if (CallerDetailsCore.clientInteractor != null) {
            System.currentTimeMillis()
        }
    }

    /**
     * Runs on the main thread after doInBackground returns without cancellation.
     */
    override fun onPostExecute(result: Unit?) {
        super.onPostExecute(result)
        CallerEventTracker.logCallerDetailsEvent(1)
        if (CallerDetailsCore.clientInteractor != null) {
            System.currentTimeMillis()
        }
    }
}

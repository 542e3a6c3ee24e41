/*
 * Handles one call broadcast in three stages. It first stores the last parsed call state and a
 * running count in CallLogPrefs, then stops unless all call permissions are granted, then branches
 * on the intent action. An outgoing-call broadcast, or a ringing phone-state broadcast with a
 * number, records the number in CallerIdUtils.lazyInstance, may post a StateRunnable to
 * CallManager, and asks the receiver to add the caller-id view when the relevant settings allow
 * it. An idle phone-state broadcast schedules removal of the view, clears the collected numbers
 * and, when conditions hold, turns stored call logs into one CallLogFetchTask per element. Shared
 * state lives in CallerIdUtils, CallLogUtils.pendingRecords and CallLogPrefs, and each rejection
 * is recorded with a reason code through saveUnprocessedState.
 */
package com.zoho.mobile.callerdetails.task

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.WindowManager
import app.callerid.CallType
import app.braralix.CallLogPrefs
import app.braralix.JsonObjectType
import app.extensions.getStoredCallLogs
import app.extensions.resetCallLogs
import app.runtime.StateRunnable
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zoho.mobile.callerdetails.util.CallStateUtils
import com.zoho.mobile.callerdetails.util.CallLogUtils
import com.zoho.mobile.callerdetails.util.CallLogEnabledFour
import com.zoho.mobile.callerdetails.util.CallLogEnabledThree
import com.zoho.mobile.callerdetails.util.CallTimeInfo
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.mobile.callerdetails.util.LastCallTimeLoader
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.incall.CallManager
import com.zoho.zcaller.interactor.BetaVersionCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles a call-state broadcast received by [CallStateReceiver]: records the call state,
 * shows or removes the caller-id view and starts call logging once a call has ended.
 */
internal class CallStateProcessor(
    private val intent: Intent,
    private val context: Context,
    private val receiver: CallStateReceiver,
) {
    /**
     * Runs synchronously on the caller's thread; coroutine and task work started here is not
     * awaited, and the removal of the view is only posted for later.
     */
    fun process() {
        CallerIdUtils.notifyReceived(
            " onReceive method invoked ",
        )
        // Without an application reference the method returns before any preference is read or
        // written.
        PermissionUtils.application ?: return
        try {
            val parseCallState = CallStateUtils.parseCallState(intent)
            val string = CallLogPrefs.getPreferences().getString("CALL_STATE", null)
            val i = CallLogPrefs.getPreferences().getInt("CALL_STATE_COUNT", 0)
            // If the stored state is idle, the state, count and unprocessed data are removed and
            // the new state is not stored. Otherwise the new state is stored and the count goes up
            // by one. Example: stored null with count 0 gives count 1; a following non-idle update
            // gives 2; after a stored idle, the keys are cleared, so the next broadcast sees null
            // and starts again at 1.
            if (string != null) {
                if (string == TelephonyManager.EXTRA_STATE_IDLE) {
                    // Each removal is its own edit, applied asynchronously.
                    CallLogPrefs.getPreferences().edit().remove("CALL_STATE").apply()
                    CallLogPrefs.getPreferences().edit().remove("CALL_STATE_COUNT").apply()
                    CallLogPrefs.getPreferences().edit().remove("CALL_STATE_NOT_PROCESSED_DATA")
                        .apply()
                } else {
                    CallLogPrefs.putString2("CALL_STATE", parseCallState)
                    CallLogPrefs.getPreferences().edit().putInt("CALL_STATE_COUNT", i + 1)
                        .apply()
                }
            } else {
                CallLogPrefs.putString2("CALL_STATE", parseCallState)
                CallLogPrefs.getPreferences().edit().putInt("CALL_STATE_COUNT", i + 1).apply()
            }
        } catch (e: Exception) {
            PermissionUtils.callsAndMessagesCustomization
            if (BetaVersionCheck.isBetaVersion) {
                e.printStackTrace()
            }
        }
        PermissionUtils.callsAndMessagesCustomization
        // Without every call permission nothing is shown or logged, and only the reason is stored.
        if (!PermissionUtils.hasAllCallPermissions(context)) {
            CallStateUtils.saveUnprocessedState("CALLER_DETAILS_PERMISSION_INSUFFICIENT")
            return
        }
        // Taken once and passed to addCallerIdToWindowManager in both the outgoing and the ringing
        // branch.
        val currentTimeMillis = System.currentTimeMillis()
        CallerIdUtils.hostView
        CallerIdUtils.notifyReceived(" onReceive -> CallerId Permission check Passed ")
        // "window" is the Context.WINDOW_SERVICE name. The manager and the removal listener are
        // set on the receiver before either branch can add the view.
        val systemService = context.getSystemService("window")
        receiver.windowManager = systemService as WindowManager
        CallerIdUtils.onRemoveCallerIdViewListener = receiver.onRemoveCallerIdViewListener
        // Any other action matches no branch and skips straight to the final check.
        val action = intent.action
        when (action) {
            "android.intent.action.NEW_OUTGOING_CALL" -> {
                CallerIdUtils.notifyReceived(" onReceive -> ACTION_NEW_OUTGOING_CALL Entered")
                // The loader is created on an IO coroutine that is not awaited, so it runs
                // alongside the rest of this method.
                CoroutineScope(Dispatchers.IO).launch { LastCallTimeLoader() }
                val stringExtra3 = intent.getStringExtra("android.intent.extra.PHONE_NUMBER")
                // A missing or empty number and airplane mode both store the same
                // OUTGOING_DATA_NOT_VALID reason.
                if (stringExtra3 == null || stringExtra3.length == 0) {
                    CallStateUtils.saveUnprocessedState("OUTGOING_DATA_NOT_VALID")
                } else if (Settings.Global.getInt(
                        context.contentResolver,
                        "airplane_mode_on",
                        0,
                    ) != 0
                ) {
                    CallStateUtils.saveUnprocessedState("OUTGOING_DATA_NOT_VALID")
                } else {
                    // isActive is set before posting, so a second broadcast that arrives before
                    // the runnable runs does not post StateRunnable(1) again.
                    if (CallerIdUtils.callReceiver != null && !CallManager.isActive) {
                        CallManager.isActive = true
                        CallManager.mainHandler.post(StateRunnable(1))
                    }
                    // The formatted number goes to the view; the raw number is what is kept in
                    // lazyInstance.
                    val format2 = CallerIdUtils.formatNumber(stringExtra3, false)
                    // The contains check keeps each raw number at most once in lazyInstance.
                    if (!CallerIdUtils.lazyInstance.contains(stringExtra3)) {
                        CallerIdUtils.lazyInstance.add(stringExtra3)
                    }
                    PermissionUtils.callerIdCustomizationData
                    // The view is added when either check is true; only when both are false is the
                    // reason stored instead.
                    if (!CallLogEnabledFour.invoke() && !CallLogUtils.resolveSettingThird()) {
                        CallStateUtils.saveUnprocessedState("OUTGOING_CALLER_DETAILS_NOT_ENABLED")
                    } else {
                        receiver.addCallerIdToWindowManager(
                            context,
                            format2,
                            currentTimeMillis,
                            intent.action,
                            CallType.OUTBOUND_CALL,
                        )
                    }
                }
            }
            "android.intent.action.PHONE_STATE" -> {
                CallerIdUtils.notifyReceived(
                    " onReceive -> ACTION_PHONE_STATE_CHANGED Entered ",
                )
                // These keys are the TelephonyManager EXTRA_STATE and EXTRA_INCOMING_NUMBER names.
                // Comparing the nullable state with == means a missing state matches no branch.
                val stringExtra = intent.getStringExtra("state")
                val stringExtra2 = intent.getStringExtra("incoming_number")
                if (stringExtra == TelephonyManager.EXTRA_STATE_RINGING) {
                    CoroutineScope(Dispatchers.IO).launch { LastCallTimeLoader() }
                    // The on-call flag is set before the number check, so a ringing broadcast
                    // without a number still marks the user as on a call.
                    CallLogPrefs.putBoolean2("IsUserOnCall", true)
                    if (stringExtra2 != null && stringExtra2.length != 0) {
                        if (CallerIdUtils.callReceiver != null && !CallManager.isActive) {
                            CallManager.isActive = true
                            CallManager.mainHandler.post(StateRunnable(1))
                        }
                        if (!CallerIdUtils.lazyInstance.contains(stringExtra2)) {
                            CallerIdUtils.lazyInstance.add(stringExtra2)
                        }
                        val format = CallerIdUtils.formatNumber(stringExtra2, false)
                        PermissionUtils.callerIdCustomizationData
                        // The incoming view is shown if any of the three checks is true.
                        if (!CallLogEnabledThree.invoke() &&
                            !CallLogUtils.resolveSettingFirst() &&
                            !CallLogUtils.resolveSettingSecond()
                        ) {
                            CallStateUtils.saveUnprocessedState("INCOMING_CALLER_DETAILS_NOT_ENABLED")
                        } else {
                            // The action and the state are joined. For example,
                            // "android.intent.action.PHONE_STATE" plus "RINGING" gives
                            // "android.intent.action.PHONE_STATERINGING".
                            receiver.addCallerIdToWindowManager(
                                context,
                                format,
                                currentTimeMillis,
                                intent.action + stringExtra,
                                CallType.INCOMING_CALL,
                            )
                        }
                    }
                } else if (stringExtra == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                    // Off-hook only marks the user as on a call; no view is added here.
                    CallLogPrefs.putBoolean2("IsUserOnCall", true)
                    if (stringExtra2 != null && stringExtra2.length != 0) {
                        PermissionUtils.callerIdCustomizationData
                        if (CallerIdUtils.callReceiver != null) {
                            System.currentTimeMillis()
                            intent.action
                        }
                    }
                } else if (stringExtra == TelephonyManager.EXTRA_STATE_IDLE) {
                    CallerIdUtils.notifyReceived(" onReceive -> EXTRA_STATE_IDLE Entered")
                    CallLogPrefs.putBoolean2("IsUserOnCall", false)
                    if (CallerIdUtils.callReceiver != null) {
                        CallerIdUtils.lazyInstance
                    }
                    // If the lookup task exists and has not finished, the disconnect flag is set
                    // and event 20 is logged, which stops the view from being removed in the block
                    // below.
                    val e2 = CallerIdUtils.lookupTask
                    if (e2 != null && e2.status != AsyncTask.Status.FINISHED) {
                        CallerIdUtils.notifyReceived(
                            " onReceive -> EXTRA_STATE_IDLE Entered -> Not AsyncTask.Status.FINISHED",
                        )
                        CallerIdUtils.isCallDisconnectedDuringDataFetch = true
                        CallerEventTracker.logCallLogEvent(20, null)
                    }
                    // The flag is read after it may have been set above and is not reset in this
                    // method, so a running lookup suppresses the removal here.
                    if (!CallerIdUtils.isCallDisconnectedDuringDataFetch) {
                        CallerIdUtils.notifyReceived(
                            " onReceive -> EXTRA_STATE_IDLE Entered -> isCallDisconnectedDuringDataFetch is false",
                        )
                        CallerIdUtils.notifyReceived(
                            "removeCallerIdFromWindowManager entered",
                        )
                        // The removal runs 3000 ms later on the main looper. The request time is
                        // given to CallerIdRemovalTask, and isCallerIdRemoveActionStarted is set
                        // before posting.
                        if (CallerIdUtils.hostView != null) {
                            val removalRequestTime = System.currentTimeMillis()
                            CallerIdUtils.isCallerIdRemoveActionStarted = true
                            val handler = Handler(Looper.getMainLooper())
                            val runnable = CallerIdRemovalTask(removalRequestTime, receiver)
                            handler.postDelayed(runnable, 3000L)
                        }
                    }
                    // The numbers collected during the call are dropped on every idle broadcast,
                    // whether or not a removal was scheduled.
                    CallerIdUtils.lazyInstance.clear()
                    if (CallerIdUtils.callReceiver != null) {
                        System.currentTimeMillis()
                        intent.action
                    }
                    // A non-empty pendingRecords counts as logging in progress. Fetching starts
                    // only when it is empty, auto-logging is supported and at least one of the
                    // three settings is on; otherwise event 21 is logged with all three flags.
                    val isCallLoggingInProgress = !CallLogUtils.pendingRecords.isEmpty()
                    PermissionUtils.callsAndMessagesCustomization
                    val isAutoLogSupported = BraraLix.isAutoLogSupported
                    val isAnyCallLoggingEnabled = CallLogUtils.resolveSettingThird() ||
                        CallLogUtils.resolveSettingFirst() ||
                        CallLogUtils.resolveSettingSecond()
                    if (!isCallLoggingInProgress && isAutoLogSupported && isAnyCallLoggingEnabled) {
                        PermissionUtils.callLogCustomizationData
                        // Set to null when reading the stored logs throws.
                        var map: Map<String, Set<JsonObject?>>?
                        try {
                            // Each stored value is a JSON array; keep its object elements
                            map = getStoredCallLogs()?.entries?.associate { entry ->
                                val str = entry.key
                                val obj: Pair<String, Set<JsonObject?>> = try {
                                    // A new Gson with serializeNulls parses each entry's value as
                                    // an array; a failure for one entry does not stop the others.
                                    val jsonArray = GsonBuilder().serializeNulls().create()
                                        .fromJson<JsonArray?>(entry.value.toString(), JsonObjectType().type)
                                    // The LinkedHashSet keeps element order but merges equal
                                    // objects. All other elements collapse into one null.
                                    val primitives = LinkedHashSet<JsonObject?>()
                                    if (jsonArray != null) {
                                        for (jsonElement in jsonArray) {
                                            primitives.add(
                                                if (jsonElement.isJsonObject) jsonElement.asJsonObject else null,
                                            )
                                        }
                                    } else {
                                        // When the parse yields null, the entry still gets one
                                        // null element, so it still reaches the fetch loop.
                                        primitives.add(null)
                                    }
                                    Pair(str, primitives)
                                } catch (e3: Exception) {
                                    PermissionUtils.callsAndMessagesCustomization
                                    if (BetaVersionCheck.isBetaVersion) {
                                        e3.printStackTrace()
                                    }
                                    // A failed entry falls back to a single null element, just
                                    // like a null parse result.
                                    Pair(str, setOf(null))
                                }
                                obj
                            }
                        } catch (e4: Exception) {
                            PermissionUtils.callsAndMessagesCustomization
                            if (BetaVersionCheck.isBetaVersion) {
                                e4.printStackTrace()
                            }
                            CallerEventTracker.logCallLogEvent(
                                10,
                                mapOf("Exception" to e4.stackTraceToString()),
                            )
                            map = null
                        }
                        // A null or empty map logs event 11 and resets the stored call logs
                        // instead of fetching.
                        if (map == null || map.isEmpty()) {
                            CallerEventTracker.logCallLogEvent(11, null)
                            resetCallLogs()
                        } else {
                            for ((key, entryValue) in map) {
                                // The key enters pendingRecords before its tasks start, so a later
                                // idle broadcast sees logging in progress at the check above.
                                CallLogUtils.pendingRecords.add(key)
                                // This is the last index. A set of three elements gives 2 here and
                                // indexes 0, 1 and 2, so the task whose index equals this value
                                // gets the final element of the key.
                                val size = entryValue.size - 1
                                // One task is started per element, null elements included.
                                entryValue.forEachIndexed { index, primitive ->
                                    CallLogFetchTask(
                                        CallTimeInfo(key, primitive, size, index),
                                    ).execute()
                                }
                            }
                        }
                    } else {
                        CallerEventTracker.logCallLogEvent(
                            21,
                            mapOf(
                                "CallLoggingInProgress" to isCallLoggingInProgress.toString(),
                                "FeatureSupported" to isAutoLogSupported.toString(),
                                "AnyCallLoggingEnabled" to isAnyCallLoggingEnabled.toString(),
                            ),
                        )
                    }
                }
            }
        }
        // Reached for every action that passed the permission check, after the branch work.
        if (CallerIdUtils.callReceiver != null) {
            System.currentTimeMillis()
            intent.action
        }
    }
}

/*
 * Crash-tracking feature state: it registers the crash reporter with the app's exception handler,
 * queues caught exceptions as non-fatals, and on reset reports an ANR that the system recorded for
 * the last process exit. Non-fatals are built by CrashReportBuilder and saved on the IO dispatcher
 * through the lazily created ExceptionSyncManager. ANRs go to the ANR reporter with a payload
 * built inline from the system trace. customProperties is shared with CrashReportBuilder, and both
 * read it under lock.
 */
package com.zoho.apptics.crash

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.SdkState
import com.zoho.apptics.core.exceptions.AnrReporter
import com.zoho.apptics.core.exceptions.ExceptionSyncManager
import app.global.AppServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

object AppticsCrashTracker : SdkState() {

    /**
     * Both flags are compile-time true, so reset always takes both of its branches.
     */
    const val callbacksEnabled =
        true
    const val nativeCrashEnabled = true

    /**
     * Extra data attached as customproperties to every crash, non-fatal and ANR payload; when it
     * is null, an empty object is sent instead.
     */
    var customProperties: JSONObject? = null

    val lock = Any()

    /**
     * Created on first access through ReporterProvider and shared with reportCrash, so non-fatals
     * and crashes reach the same manager.
     */
    internal val exceptionManagerLazy: Lazy<ExceptionSyncManager> = lazy(ReporterProvider)

    /**
     * The ANR reporter, through the shared lazy the module state holds.
     */
    private val exceptionMarker: AnrReporter
        get() = lifeCycleDispatcherLazy.value as AnrReporter

    /**
     * Records a caught exception as a non-fatal, built as a crash report is: it is stored at once,
     * and the next stats sync uploads it.
     */
    fun sendNonFatalException(throwable: Throwable) {
        // A new scope per call lets the caller return at once, while the JSON is built and saved
        // off the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            exceptionManagerLazy.value.saveNonFatalStat(CrashReportBuilder.buildCrashJson(throwable))
            AppticsUtils.scheduleStatsSync()
        }
    }

    override val key: AppticsFeature
        get() = AppticsFeature.CRASH_TRACKER

    override val activityCallbacks: ForegroundTracker
        get() = CrashDefaults.foregroundTracker

    override val appCallbacks: Nothing?
        get() = null

    override val processCallbacks: Nothing? = null

    /**
     * Adds crashReporter to the handler's callbacks. It then checks the most recent of up to ten
     * recorded exits for this package, and only an ANR goes further.
     */
    override fun reset() {
        if (callbacksEnabled) {
            AppServices.exceptionHandler.callbacks.add(CrashDefaults.crashReporter)
        }
        if (nativeCrashEnabled) {
            AppticsUtils.appticsInfo()

            val am = AppServices.appContext
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Pid 0 matches every process of the package, and the list comes newest first, so
            // index 0 is the last exit.
            val exitReasons = am.getHistoricalProcessExitReasons(
                AppServices.appContext.packageName, 0, 10
            )

            if (!exitReasons.isEmpty()) {
                val exit = exitReasons[0]

                // Any other exit reason, such as a crash or a normal stop, ends reset here without
                // a report.
                if (exit.reason != ApplicationExitInfo.REASON_ANR) {
                    AppticsUtils.appticsInfo()
                    return
                }

                val exitTime = exit.timestamp
                val description = exit.description

                // Keeps the main thread's part of the trace; empty when the end marker is missing
                val dumpTrace = { info: ApplicationExitInfo ->
                    val input: InputStream? = try {
                        info.traceInputStream
                    } catch (e: IOException) {
                        AppticsCoreUtils.getDebugState().value.toBoolean()
                        null
                    }
                    if (input == null) {
                        null
                    } else {
                        val reader = BufferedReader(
                            InputStreamReader(input, StandardCharsets.UTF_8)
                        )
                        val builder = StringBuilder()
                        var started = false
                        var ended = false
                        var trace = ""
                        // Keeps lines from the first one containing "main" in quotes, that line
                        // included, up to but not including the first line with "----- end".
                        // Example: lines A, the "main" header, frame1, "----- end ---" give the
                        // header and frame1, each followed by a newline. An end marker that comes
                        // before the main header also gives an empty trace.
                        while (true) {
                            val line = reader.readLine() ?: break
                            if (line.contains("\"main\" ")) started = true
                            if (line.contains("----- end")) ended = true
                            if (!ended) {
                                if (started) builder.append(line + "\n")
                            } else {
                                trace = builder.toString()
                                break
                            }
                        }
                        reader.close()
                        trace
                    }
                }

                // Build payload JSONObject
                val payload = dumpTrace(exit)?.let { stack ->
                    val json = JSONObject().apply {
                        put("issuename", description)
                        // happenedat and listofhappenedtime both carry the recorded exit time, not
                        // the time of this report.
                        put("happenedat", exitTime)
                        put("customproperties", synchronized(lock) { customProperties } ?: JSONObject())
                        put("screenname", SdkState.getCurrentActivity()?.javaClass?.canonicalName ?: "")
                        put("sessionstarttime", SdkState.sessionStartTime)
                        put(
                            "ram",
                            AppticsCoreUtils.getRamInfo(AppServices.appContext)
                        )
                        put("rom", AppticsCoreUtils.getRomInfo())
                        put("edge", AppticsUtils.getMobileNetworkType())
                        put("batterystatus", CrashReportBuilder.batteryLevel())
                        put(
                            "orientation",
                            AppticsUtils.getScreenOrientation().ordinal
                        )
                        put(
                            "serviceprovider",
                            AppticsCoreUtils.getServiceProvider(AppServices.appContext)
                        )
                        put("networkstatus", AppticsUtils.getConnectionStatus())
                        put("message", stack)
                        put("happenedcount", 1)
                        put("errortype", "native")
                        put("listofhappenedtime", exitTime)
                    }
                    json
                }

                if (payload == null) {
                    AppticsUtils.appticsInfo()
                } else {
                    payload.toString()
                    AppticsUtils.appticsInfo()

                    exceptionMarker.uploadSync(
                        payload,
                        exit.timestamp
                    )
                    AppticsUtils.appticsInfo()
                }
            }
        }
    }
}

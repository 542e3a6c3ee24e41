/*
 * Turns a Throwable into the JSON crash payload: a text stack trace of its cause chain, plus
 * device and session state, custom properties and the time of the call. sendNonFatalException and
 * reportCrash both build their payloads here, and AppticsCrashTracker reuses batteryLevel for ANR
 * payloads.
 */
package com.zoho.apptics.crash

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.SdkState
import app.global.AppServices
import android.content.Context
import android.os.BatteryManager
import org.json.JSONObject

object CrashReportBuilder {

    fun buildCrashJson(throwable: Throwable): JSONObject {
        val message = throwable.message.orEmpty()
        // stack trace text, at most 10 levels of causes
        val jsonStackTrace = LimitedByteArrayOutputStream()
        var current: Throwable? = throwable
        var level = 1
        // A cyclic cause chain also stops after ten levels. Example: IllegalStateException("x")
        // caused by IOException("y") gives "java.lang.IllegalStateException: x", then its frames
        // as "\n\tat Class.method(File.kt:12)", then "\nCaused by: java.io.IOException: y" and its
        // frames.
        while (current != null && level <= 10) {
            val causedBy =
                (if (level > 1) "\nCaused by: " else "") + "${current.javaClass.canonicalName.orEmpty()}: ${current.message}"
            // Once a write would pass the stream's 100000-byte limit, that whole write is dropped,
            // so the text ends at the last piece that fit.
            jsonStackTrace.write(causedBy.toByteArray(Charsets.UTF_8))
            for (line in current.stackTrace) {
                val cls = line.className + "." + line.methodName
                val file =
                    "(${line.fileName}:${line.lineNumber})"
                jsonStackTrace.write("\n\tat $cls$file".toByteArray(Charsets.UTF_8))
            }
            current = current.cause
            level++
        }

        val crashMessage = jsonStackTrace.toByteArray().toString(Charsets.UTF_8)

        // assemble the payload JSON
        val nowMs = System.currentTimeMillis()
        val payload = JSONObject().apply {
            put("networkstatus", AppticsUtils.getConnectionStatus())
            put("serviceprovider", AppticsCoreUtils.getServiceProvider(AppServices.appContext))
            put("orientation", AppticsUtils.getScreenOrientation().ordinal)
            put("batterystatus", batteryLevel())
            put("edge", AppticsUtils.getMobileNetworkType())
            put("ram", AppticsCoreUtils.getRamInfo(AppServices.appContext))
            put("rom", AppticsCoreUtils.getRomInfo())
            put("sessionstarttime", SdkState.sessionStartTime)
            put(
                "customproperties",
                (synchronized(AppticsCrashTracker.lock) { AppticsCrashTracker.customProperties }
                    ?: JSONObject())
            )
            // issuename is the top throwable's message, or empty when it has none; happenedat and
            // listofhappenedtime share one timestamp.
            put("issuename", message)
            put("screenname", SdkState.getCurrentActivity()?.javaClass?.canonicalName.orEmpty())
            put("happenedat", nowMs)
            put("message", crashMessage)
            put("happenedcount", 1)
            put("listofhappenedtime", nowMs)
            put("errortype", "native")
        }

        return payload
    }

    /** The battery's charge in percent, read as the feedback module's device state reads it. */
    internal fun batteryLevel(): Int =
        (AppServices.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
}

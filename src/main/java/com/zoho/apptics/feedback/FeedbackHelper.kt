/*
 * Central singleton of the feedback module. It holds constants, the shared state the send path
 * relies on, and the helpers that open the feedback screen and capture a screenshot of it.
 * lastFeedbackRowId is the link between saving a feedback, the foreground upload service, the
 * retry and delete receiver, and the delayed worker. Each of these reads or overwrites this single
 * value.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.feedback.ui.FeedbackAlert
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import java.io.File
import java.io.FileOutputStream

internal object FeedbackHelper {

    internal val feedbackModule: AppticsFeedbackModuleImpl = AppticsFeedbackModuleImpl

    @JvmName("feedbackModuleOf")
    internal fun getFeedbackModule(): AppticsFeedbackModuleImpl = feedbackModule

    /**
     * The module as the feedback dialog's Java listener reaches it.
     */
    @JvmField
    internal val host: FeedbackHost = AppticsFeedbackModuleImpl

    internal val instance: FeedbackHelper
        get() = this

    /**
     * The result the feedback screen shows once a feedback is sent (or could not be).
     */
    internal val feedbackAlert = kotlinx.coroutines.flow.MutableStateFlow(FeedbackAlert.DEFAULT)

    internal val dialogScale = 1.5f

    internal val maxRetries = 3

    internal val feedbackRowIdKey = "feedbackRowId"

    internal val notificationIcon = R.drawable.apptics_ic_ui_exclamation

    /**
     * Opens the feedback screen, as the app's own menu and dialogs do.
     */
    internal fun launchFeedback(activity: Activity, extra: String) = startFeedbackActivity(activity, extra)

    /**
     * The screen receives the current activity's class name (an empty string when there is no
     * activity) and the orientation as an enum ordinal in string form. The type is always "1", and
     * source is whatever the caller passed in.
     */
    internal fun startFeedbackActivity(activity: Activity, extra: String) {
        val intent = Intent(activity, IZAFeedbackActivity::class.java)
        intent.putExtra("previousScreenName", feedbackModule.activity?.localClassName ?: "") // Get the current activity class name
        intent.putExtra("orientation", feedbackModule.feedbackState.screenOrientation.ordinal.toString())
        intent.putExtra("source", extra)
        intent.putExtra("type", "1")
        activity.startActivity(intent)
        feedbackModule.activity
    }


    /**
     * Draws the window's root view into a bitmap sized to the display metrics and writes it as a
     * PNG. The quality value of 100 is ignored for PNG, because PNG is lossless. Any Throwable,
     * including running out of memory on a large bitmap, is logged and turned into a null return.
     */
    internal fun captureScreenshot(activity: Activity): File? {
        return try {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val bitmap = Bitmap.createBitmap(
                displayMetrics.widthPixels, displayMetrics.heightPixels,
                Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(bitmap)
            val view = activity.window.decorView.rootView
            view.draw(canvas)
            // The file name is fixed, so each capture overwrites the previous file in the cache
            // directory.
            val file = File(feedbackModule.context.cacheDir, "ZohoAppticsReportBug.png")
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            }
            file
        } catch (e: Throwable) {
            AppticsUtils.logAppticsDebug(TAG, "AppticsFeedback: \n${e.stackTraceToString()}", AppticsComponent.listeners)
            null
        }
    }

    @JvmField
    internal var isFeedbackActive = false

    /**
     * -1 means no saved row. The foreground service resets it to -1 after a successful upload.
     */
    internal var lastFeedbackRowId = -1

    val nullCallback = NullReturningFunction

    /**
     * The JVM getter is renamed because its default name, isAutoSendEnabled(), would clash with
     * the explicit function of the same signature below.
     */
    @get:JvmName("autoSendEnabled")
    val isAutoSendEnabled: Boolean = true
    @get:JvmName("loggingEnabled")
    val isLoggingEnabled: Boolean = true

    fun isAutoSendEnabled(): Boolean = isAutoSendEnabled
    fun isLoggingEnabled(): Boolean = isLoggingEnabled
    /**
     * Read by AppticsFeedbackModuleImpl.activityCallbacks each time the core asks for callbacks.
     */
    internal var isFeatureEnabled = true

}

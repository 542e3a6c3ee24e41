/*
 * Provides the app-side hooks that the shared calls UI calls into. It does this through one
 * singleton, which also stands in for each named part through the self-returning properties. Most
 * methods read the current activity from PermissionUtils, the application instance or the
 * CallLogPrefs flags. They then either return a value (relative date labels, icon ids, theme
 * colours, a diagnostics JSON, a module's plural name) or post a SwitchTask to the main thread.
 * The follow-up path checks the record id and the follow-up preference before asking CallHelper to
 * open the CRM app, and posts a message when no activity can handle it. submitFeedback blocks its
 * caller until the attachment upload finishes, then reports the outcome to analytics.
 */
package com.zoho.zcaller.interactor

import followup.CallFollowUpDetails
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.format.DateFormat
import android.view.Menu
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.compose.ui.viewinterop.t_2
import androidx.work.x_2
import app.analytics2.FeedbackActionInfo
import app.analytics2.ModuleTracker
import app.analytics2.RowIdPair
import app.analytics2.SubmitResultInfo
import app.braralix.CallLogPrefs
import app.metadata.MetaCache
import app.resources.ColorToken
import app.tasks.SwitchTask
import calls.model.CallIconType
import calls.model.AppConstants
import com.zoho.mobile.callerdetails.ui.afteraction.CallsFollowUpScreen
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.util.CallHelper
import customization.CallsAndMessagesCustomization
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import app.data2.ServiceConfig
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import feedback.attachments.Attachment
import java.io.File
import android.net.Uri
import kotlin.jvm.internal.Ref

/**
 * Implements CallsAndMessagesCustomization as a Kotlin object, so there is one instance per
 * process, created on first access, and every alias below hands out that same instance.
 */
object AppInteractor : CallsAndMessagesCustomization {

    /**
     * The parts that ApplicationClass hands to PermissionUtils and AppUtils: this one object serves
     * as each of them.
     */
    val callerId: AppInteractor get() = this
    val callLog: AppInteractor get() = this
    val missedCall: AppInteractor get() = this
    val reminder: AppInteractor get() = this
    val defaults: AppInteractor get() = this
    val afterAction: AppInteractor get() = this
    val main: AppInteractor get() = this

    /** How the caller-ID settings are grouped: one switch (the settings screen's type 1), or incoming and outgoing apart. */
    enum class SettingType { SINGLE, SEPARATE }

    /**
     * Fixed at SINGLE; nothing in this object changes it.
     */
    val settingType = SettingType.SINGLE

    /** The context that theme colours are resolved against, as the feedback screens call it. */
    @JvmStatic
    fun getThemeMode(): Context = currentContext()

    /**
     * Prefers the activity that PermissionUtils' reference still returns, so colours follow that
     * activity's theme. When the reference is null or yields nothing, it falls back to
     * PermissionUtils.context. Only the first element of the pair is returned.
     */
    fun currentContext(): Context {
        val activity = PermissionUtils.activityReference?.get()
        val pair: Pair<Context, Boolean> =
            if (activity != null) Pair(activity, true) else Pair(PermissionUtils.context, false)
        return pair.first
    }

    /**
     * Picks a label by comparing calendar days in the given zone, not by elapsed hours, so a date
     * late yesterday and one early yesterday both get the yesterday string.
     */
    fun formatRelativeDate(date: Date, zone: TimeZone): String {
        val now = Calendar.getInstance(zone)
        val companion = Calendar.getInstance(zone)
        companion.time = date
        // Clones of now shifted by one day. Calendar.add rolls into the neighbouring year, so on
        // the first day of a year, yesterday lands on the last day of the previous year and
        // isSameDay still matches it.
        val yesterday = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
        val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        return when {
            // Today, yesterday and tomorrow each map to their own fixed string resource. Any other
            // day falls through to the locale's medium date format, rendered in the given zone.
            isSameDay(companion, now) -> x_2.l(2132017798, "getString(...)")
            isSameDay(companion, yesterday) -> x_2.l(2132017809, "getString(...)")
            isSameDay(companion, tomorrow) -> x_2.l(2132017799, "getString(...)")
            else -> DateFormat.getMediumDateFormat(ApplicationClass.instance).apply { timeZone = zone }.format(date)
        }
    }

    /**
     * Both calendars must be in the same zone for this to mean the same local day;
     * formatRelativeDate builds all three from one zone. Comparing YEAR as well keeps the same
     * day-of-year in two different years apart.
     */
    fun isSameDay(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    /**
     * Maps each of the eight call types to a fixed drawable id. Because this is a when expression
     * with no else, adding a value to CallIconType stops this from compiling until it is handled
     * here.
     */
    fun iconResId(iconType: CallIconType): Int = when (iconType) {
        CallIconType.MISSED -> 2131231066
        CallIconType.BLOCKED -> 2131231026
        CallIconType.INCOMING_CONTACT -> 2131231063
        CallIconType.INCOMING_UNKNOWN -> 2131231835
        CallIconType.OUTGOING -> 2131231022
        CallIconType.VOICEMAIL -> 2131231028
        CallIconType.FORWARDED -> 2131231055
        CallIconType.CONFERENCE -> 2131231051
    }

    /** The icon of each call-log screen row (CallLogComposables.iconRes). */
    fun iconFor(type: models.CallIconType): Int = when (type) {
        models.CallIconType.SCHEDULED_CALL -> com.zoho.zcaller.R.drawable.ic_call_log_scheduled
        models.CallIconType.ERROR_CALL -> com.zoho.zcaller.R.drawable.ic_call_log_error
        models.CallIconType.INBOUND_CALL -> com.zoho.zcaller.R.drawable.ic_call_log_incoming
        models.CallIconType.OUTBOUND_CALL -> com.zoho.zcaller.R.drawable.ic_call_log_outgoing
        models.CallIconType.MISSED_CALL -> com.zoho.zcaller.R.drawable.ic_call_log_missed
        models.CallIconType.CALL_START_TIME -> com.zoho.zcaller.R.drawable.ic_call_log_start_time
        models.CallIconType.CALL_DURATION -> com.zoho.zcaller.R.drawable.ic_call_log_duration
    }

    /**
     * Builds a snapshot of the permissions, preferences and battery state that affect call
     * logging, nested under the key "calls" of the returned object. Every value is read fresh on
     * each call.
     */
    fun buildDiagnostics(): JSONObject {
        val inner = JSONObject()
        val context = ApplicationClass.instance
        inner.put("Read phone state Permission", PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE))
        inner.put("Read call log permission", PermissionUtils.hasPermission(context, Manifest.permission.READ_CALL_LOG))
        inner.put("Outgoing call permission", PermissionUtils.hasPermission(context, Manifest.permission.PROCESS_OUTGOING_CALLS))
        inner.put("Display over other apps permission", Settings.canDrawOverlays(context))
        inner.put("Call logging supported", BraraLix.isAutoLogSupported)
        inner.put("Call log preference", CallLogPrefs.isCallLogging())
        inner.put("Log prompt preference", CallLogPrefs.isCallLogPrompt())
        inner.put("Call log form preference", CallLogPrefs.isCallLogForm())
        val powerManager = ContextCompat.getSystemService(context, PowerManager::class.java)
        // Reports false when no PowerManager is available; otherwise true while the app is not
        // exempt from battery optimisation.
        inner.put("Battery optimisation enforced", powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.packageName))
        inner.put("Caller ID preference", CallLogPrefs.isShowCallerId())
        inner.put("Follow up actions", CallLogPrefs.isFollowUp())
        inner.put("Module preference", BraraLix.callerModules)
        val outer = JSONObject()
        outer.put("calls", inner)
        return outer
    }

    /**
     * Scans the cached module metadata linearly: the first entry whose moduleName equals the
     * argument exactly supplies its plural name. With no cache or no match, the argument comes
     * back unchanged.
     */
    fun resolveModuleName(moduleName: String): String {
        val cachedModules = MetaCache.cachedModules
        if (cachedModules != null) {
            for (moduleMeta in cachedModules) {
                if (moduleMeta.moduleName == moduleName) {
                    return moduleMeta.modulePluralName
                }
            }
        }
        return moduleName
    }

    /** The badge under the caller's name in the caller-ID popup: the record's module, by its plural label. */
    fun getBadgeValue(moduleName: String): String = resolveModuleName(moduleName)

    /**
     * Both colours are resolved against currentContext on each call, so they track the theme of
     * whichever activity is current.
     */
    fun containerPrimaryColor(): Int = ColorToken.sys_container_primary.resolveColor(currentContext())
    fun contentPrimaryColor(): Int = ColorToken.sys_content_primary.resolveColor(currentContext())

    /** Configures the shared service settings and returns the URL-encoded user agent. */
    fun encodedUserAgent(): String {
        val context = ApplicationClass.instance
        try {
            // Writes the service id and client id into the shared ServiceConfig before encoding,
            // so calling this also configures the service even though only the user agent is
            // returned.
            val config = ServiceConfig.getInstance(context)
            val constants = AppConstants.current
            val userAgent = context.userAgent.value.toString()
            val clientId = context.clientId
            config.serviceId = constants.serviceId
            config.clientId = clientId
            // URLEncoder form-encodes the agent, e.g. "App 2 (Android)" becomes
            // "App+2+%28Android%29".
            return URLEncoder.encode(userAgent, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            if ("1.1".contains("beta")) {
                e.printStackTrace()
            }
            // Fixed fallback returned when the encoding step throws.
            return "ExampleAppAndroid"
        }
    }

    fun onPrefToggle(
        context: Context?,
        intendedState: Boolean,
        onCheckedChanged: (Boolean) -> Unit,
        onAllowed: () -> Unit,
    ) {
        // Only turning a preference off can be refused. When the stored flag
        // IS_CALL_LOG_PREF_EDIT_SUPPORTED is false (a missing flag counts as true), a message is
        // posted and onCheckedChanged receives true, putting the switch back on. Every other
        // toggle goes to onAllowed.
        if (!intendedState && !BraraLix.prefs.getBoolean("IS_CALL_LOG_PREF_EDIT_SUPPORTED", true)) {
            val message = x_2.l(2132017303, "getString(...)")
            Handler(Looper.getMainLooper()).post(SwitchTask(message, 21))
            onCheckedChanged.invoke(!intendedState)
        } else {
            onAllowed.invoke()
        }
    }

    /** Posts a fixed message on the main thread. */
    fun showDefaultToast() {
        val message = ApplicationClass.instance.getString(2132017362, *arrayOf<Any>())
        Handler(Looper.getMainLooper()).post(SwitchTask(message, 21))
    }

    /**
     * Blocks the calling thread in runBlocking until uploadAttachmentsBlock finishes, then returns
     * the status it stored in the IntRef; the status stays 0 if the block never sets it.
     */
    fun submitFeedback(content: String?, paths: ArrayList<String?>?): Int {
        var statusCode = 0
        runBlocking {
            val code = Ref.IntRef()
            // Null entries in paths are dropped and each remaining path becomes a file Uri
            // attachment; a null paths list passes null on.
            uploadAttachmentsBlock(code, content, paths?.mapNotNullTo(ArrayList()) { path -> path?.let { Attachment(null, Uri.fromFile(File(it)), 0, null) } })
            statusCode = code.element
        }
        val tracker = ModuleTracker("", 1)
        val action = if (paths.isNullOrEmpty()) FeedbackActionInfo.WITHOUT_ATTACHMENTS else FeedbackActionInfo.WITH_ATTACHMENTS
        // Only a status of exactly 200 counts as success for analytics. The event is dispatched
        // whatever the outcome, before the status is returned.
        val resultAction = if (statusCode == 200) SubmitResultInfo.SUCCESS else SubmitResultInfo.FAILURE
        tracker.updateEvent(
            screen = "APP_FEEDBACK",
            categoryName = resultAction.value,
            item = action.value,
            label = "CLICK",
            extra = "SUBMIT",
            subItem = tracker.moduleName,
        )
        tracker.dispatch()
        return statusCode
    }

    /**
     * Tints every icon in the menu with the theme's primary icon colour. Items without an icon are
     * skipped, and a null menu does nothing.
     */
    fun tintMenuIcons(menu: Menu?) {
        if (menu == null) {
            return
        }
        val context = currentContext() ?: return
        for (i in 0 until menu.size()) {
            val element = menu.getItem(i).icon
            if (element != null) {
                // Drawables loaded from one resource share their state, so mutate keeps the filter
                // from recolouring the same icon elsewhere.
                element.mutate()
                element.setColorFilter(
                    ColorToken.sys_icon_primary.resolveColor(context),
                    PorterDuff.Mode.SRC_IN,
                )
            }
        }
    }

    /**
     * Builds state lists with the checked set first. ColorStateList picks the first matching set,
     * so a checked switch gets the on colours and any other state gets the off colours. A null
     * switch is left untouched.
     */
    fun tintSwitch(switchView: SwitchCompat?) {
        if (switchView != null) {
            val checkedState = intArrayOf(android.R.attr.state_checked)
            val uncheckedState = intArrayOf(-android.R.attr.state_checked)
            val thumbStates = arrayOf(checkedState, uncheckedState)
            val thumbColors = intArrayOf(
                ColorToken.fc_switch_on_thumb_bg.resolveColor(switchView.context),
                ColorToken.fc_switch_off_thumb_bg.resolveColor(switchView.context),
            )
            switchView.thumbTintList = ColorStateList(thumbStates, thumbColors)
            val trackStates = arrayOf(checkedState, uncheckedState)
            val trackColors = intArrayOf(
                ColorToken.fc_switch_on_bg.resolveColor(switchView.context),
                ColorToken.fc_switch_off_bg.resolveColor(switchView.context),
            )
            switchView.trackTintList = ColorStateList(trackStates, trackColors)
        }
    }

    /**
     * The follow-up screen's step (CallsFollowUpScreen): opens the follow-up actions for the logged
     * call record, then tells the screen they were asked for.
     */
    fun showFollowUpActivity(recordId: String?, onResult: (CallFollowUpDetails) -> Unit) {
        // onResult runs right after, whether or not the CRM app could be opened.
        openFollowUpActions(recordId)
        onResult(CallFollowUpDetails(recordId))
    }

    /** An auto-logged call's record is saved: while the follow-up preference is on, the follow-up screen opens for it. */
    fun onCallRecordSaved(recordId: String?) {
        // Returns early when the id is null or empty or the follow-up preference is off. Otherwise
        // the record id travels to CallsFollowUpScreen under the extra CALL_RECORD_ID.
        if (recordId.isNullOrEmpty() || !CallLogPrefs.isFollowUp()) return
        val (intent, context) = t_2.g(CallsFollowUpScreen::class.java, null)
        intent.putExtra("CALL_RECORD_ID", recordId)
        context.startActivity(intent)
    }

    /** The unknown-number after-call screen's footer: this app adds no actions of its own there. */
    @androidx.compose.runtime.Composable
    fun DisplayDefaultModes() {}

    /**
     * A null or empty id only logs a caller-screen event. A valid id with the follow-up preference
     * off does nothing.
     */
    fun openFollowUpActions(recordId: String?) {
        if (recordId != null && recordId.isNotEmpty()) {
            if (CallLogPrefs.isFollowUp()) {
                try {
                    val encoded = "operation=open_follow_up_actions&recordId=$recordId&module=Calls"
                    CallHelper.openCrmApp(RowIdPair.FOLLOW_UP_ACTIONS, "Calls", encoded)
                } catch (e: ActivityNotFoundException) {
                    val message = ApplicationClass.instance.getString(2132017364, *arrayOf(AppConstants.current.productName))
                    Handler(Looper.getMainLooper()).post(SwitchTask(message, 21))
                } catch (e: Exception) {
                    CallHelper.postToast(2132017381)
                }
            }
        } else {
            CallerEventTracker.logCallScreenEvent(15, null)
        }
    }
}

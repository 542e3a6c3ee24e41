package com.zoho.apptics.appupdates

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The SDK's prompt for one update alert from the server: its title and features, "update now"
 * opening the store (the alert's own store URL, else the app's listing), "remind me later" holding
 * it back for the alert's reminder days and "ignore" for good. Once the alert's days to force have
 * passed since the device first got it, it shows with the update button alone and cannot be
 * dismissed. Each answer, and each showing, is sent as an update engagement named after its
 * button's key in the alert's popup info ("impression" for a showing).
 */
internal class UpdatePrompt(private val activity: Activity, private val alert: AppticsAppUpdateAlertData) {

    private val preferences = AppUpdateModuleImpl.preferences

    private val now = System.currentTimeMillis()

    init {
        // A new update starts its own count of days; the answers to an earlier one are dropped.
        if (preferences.getString("updateId", null) != alert.updateId) {
            preferences.edit().clear().putString("updateId", alert.updateId).putLong("firstSeenTime", now).apply()
        }
    }

    val isForced = alert.forceInDays > 0 && now >= preferences.getLong("firstSeenTime", now) + alert.forceInDays * DAY

    /**
     * A forced update is always due; otherwise the prompt is due unless ignored or within its
     * reminder days.
     */
    fun isDue() = isForced || (!preferences.getBoolean("ignored", false) && now >= preferences.getLong("remindTime", 0L))

    fun show() {
        val builder = AlertDialog.Builder(activity)
            .setTitle(alert.featureTitle)
            .setMessage(alert.features)
            .setCancelable(!isForced)
            .setPositiveButton(alert.updateNowText) { _, _ -> updateNow() }
        if (!isForced) {
            if (alert.remindMeLaterText.isNotBlank()) {
                builder.setNegativeButton(alert.remindMeLaterText) { _, _ ->
                    send("remindmelater")
                    val days = alert.reminderDays.toLongOrNull() ?: 0L
                    preferences.edit().putLong("remindTime", now + days * DAY).apply()
                }
            }
            if (alert.neverAgainText.isNotBlank()) {
                builder.setNeutralButton(alert.neverAgainText) { _, _ ->
                    send("ignore")
                    preferences.edit().putBoolean("ignored", true).apply()
                }
            }
        }
        val dialog = builder.show()
        if (isForced) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { updateNow() }
        }
        send("impression")
    }

    /**
     * Play's answer for an app installed from Play: its own flow runs when it offers the update
     * (immediate once forced, else flexible); otherwise the SDK's prompt shows.
     */
    fun showUnlessPlayUpdates(info: Task<AppUpdateInfo>, manager: M3.a_2) {
        val type = if (isForced) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        val update = info.takeIf { it.isSuccessful }?.result
        if (update != null && update.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && update.isUpdateTypeAllowed(type)) {
            manager.startUpdateFlow(update, activity, AppUpdateOptions.defaultOptions(type))
        } else {
            show()
        }
    }

    private fun updateNow() {
        send("updatenow")
        val storeUrl = alert.customStoreUrl.ifBlank { "https://play.google.com/store/apps/details?id=" + activity.packageName }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
    }

    private fun send(action: String) = AppUpdateModuleImpl.sendUpdateStats(alert.updateId, AnrStats(action))

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
    }
}

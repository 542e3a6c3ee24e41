/*
 * Holds the components that SyncAction reaches through these fields: device tracking, exceptions,
 * engagement, logs, module updates and notifications.
 */
package com.zoho.apptics.core.sync

import android.content.SharedPreferences
import com.zoho.apptics.core.device.DeviceTrackingState
import com.zoho.apptics.core.engage.EngagementMarker
import com.zoho.apptics.core.exceptions.ExceptionListener
import com.zoho.apptics.core.moduleupdates.ModuleUpdatesManager
import com.zoho.apptics.core.remotelogging.LogsManager
import com.zoho.apptics.pns.PnsTrackable

/**
 * The preferences argument has no val, so it is not kept as a property.
 */
internal class SyncManager(
    preferences: SharedPreferences,
    val deviceTrackingState: DeviceTrackingState,
    val exceptionManager: ExceptionListener,
    val engagementManager: EngagementMarker,
    val logsManager: LogsManager,
    val appticsModuleUpdates: ModuleUpdatesManager,
    val notificationRegistrar: PnsTrackable
)

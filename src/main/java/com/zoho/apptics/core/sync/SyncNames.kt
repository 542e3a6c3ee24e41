package com.zoho.apptics.core.sync

import android.content.SharedPreferences
import com.zoho.apptics.core.device.DeviceTrackingState
import com.zoho.apptics.core.engage.EngagementMarker
import com.zoho.apptics.core.exceptions.ExceptionListener
import com.zoho.apptics.core.moduleupdates.ModuleUpdatesManager
import com.zoho.apptics.core.remotelogging.LogsManager
import com.zoho.apptics.pns.PnsTrackable

// The short name the app's service factory (app.global) builds the sync manager under.
internal typealias b_2 = SyncManager

internal fun b_2(
    sharedPreferences: SharedPreferences,
    deviceTrackingState: DeviceTrackingState,
    handler: ExceptionListener,
    engager: EngagementMarker,
    logger: LogsManager,
    moduleUpdates: ModuleUpdatesManager,
    trackable: PnsTrackable,
) = SyncManager(sharedPreferences, deviceTrackingState, handler, engager, logger, moduleUpdates, trackable)

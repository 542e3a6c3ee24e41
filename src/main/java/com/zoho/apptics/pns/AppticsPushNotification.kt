package com.zoho.apptics.pns

import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.lifecycle.ActivityCodeListener
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifecycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The push notification module: registers the device's push token with the server
 * (pushnotification/device) and, at start, sends again a registration that did not go through.
 */
object AppticsPushNotification : AppticsComponent() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val manager: PnStatsManager
        get() = pnsManagerLazy.value as PnStatsManager

    override val key: AppticsFeature
        get() = AppticsFeature.PNS

    override val appCallbacks: ActivityCodeListener? = null
    override val activityCallbacks: ActivityLifecycleListener? = null
    override val processCallbacks: FragmentLifecycleListener? = null

    override fun reset() {
        val status = manager.loadStatus() ?: return
        if (status.isDirty) {
            scope.launch { manager.retryNfStatusSync(status) }
        }
    }

    /**
     * The push service handed the app a token: it is registered for this device.
     */
    fun registerToken(token: String) {
        scope.launch { manager.syncNfStatus(token) }
    }
}

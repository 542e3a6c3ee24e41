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
import push.PushMessaging

/**
 * The push notification module: registers the device's push token with the server
 * (pushnotification/device) at each start, as the push service hands it (again, when the last
 * registration did not go through).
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

    /**
     * At start the push service hands the module this install's token; its sync sends the
     * registration when the token is new, or when the last one did not go through.
     */
    override fun reset() {
        PushMessaging.requestToken(manager.context, ::registerToken)
    }

    /**
     * The push service handed the app a token: it is registered for this device.
     */
    fun registerToken(token: String) {
        scope.launch { manager.syncNfStatus(token) }
    }
}

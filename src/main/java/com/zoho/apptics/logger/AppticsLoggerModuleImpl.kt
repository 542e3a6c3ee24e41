package com.zoho.apptics.logger

import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.lifecycle.ActivityCodeListener
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifecycleListener

/**
 * The remote logs module. Registering it turns on what the core does for logs: the logs row of
 * the consent screen and the upload of stored logs with each startup sync.
 */
object AppticsLoggerModuleImpl : AppticsComponent() {
    override val key: AppticsFeature
        get() = AppticsFeature.LOGGER

    override val appCallbacks: ActivityCodeListener? = null
    override val activityCallbacks: ActivityLifecycleListener? = null
    override val processCallbacks: FragmentLifecycleListener? = null

    override fun reset() {}
}

package com.zoho.apptics.crosspromotion

import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.lifecycle.ActivityCodeListener
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifecycleListener

/**
 * The cross-promotion module. Registering it adds its module id to the update request, whose
 * "crosspromo" answer the module updates manager keeps in crossPromoData.
 */
object AppticsCrossPromotion : AppticsComponent() {
    override val key: AppticsFeature
        get() = AppticsFeature.CROSS_PROMOTION

    override val appCallbacks: ActivityCodeListener? = null
    override val activityCallbacks: ActivityLifecycleListener? = null
    override val processCallbacks: FragmentLifecycleListener? = null

    override fun reset() {}
}

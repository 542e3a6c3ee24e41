/*
 * Registers a module by class name: it loads the module's singleton by reflection and copies its
 * non-null callbacks into three shared lists. It then adds the singleton to the listeners.
 */
package com.zoho.apptics.common

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.AppticsUtils

object ModuleLoader {

    // Looks up the module's Kotlin object by class name and registers its callbacks.
    fun registerModule(moduleName: String) {
        try {
            val clazz = Class.forName(moduleName)
            // INSTANCE is the static field Kotlin emits for an object declaration, so get(null)
            // needs no receiver. A class lacking it, or not an AppticsModule, throws into the
            // catch.
            val instance = clazz.getDeclaredField("INSTANCE").get(null) as AppticsModule

            instance.appCallbacks?.let {
                // The contains checks keep each callback listed once when a module is registered
                // repeatedly. The listeners list gets no such check.
                if (AppticsModule.pendingEvents.contains(it).not())
                    AppticsModule.pendingEvents.add(it)
            }
            instance.activityCallbacks?.let {
                if (AppticsModule.queuedEvents.contains(it).not())
                    AppticsModule.queuedEvents.add(it)
            }
            instance.processCallbacks?.let {
                if (AppticsModule.sentEvents.contains(it).not())
                    AppticsModule.sentEvents.add(it)
            }
            AppticsModule.listeners.add(instance)
        } catch (e: Exception) {
            // Any failure, including an unknown class name, is only logged. Callbacks already
            // added stay registered.
            AppticsUtils.logModuleFailure()
        }
    }
}

package com.zoho.mobile.callerdetails.util

/**
 * Reading initialValue initializes this object, which runs the init block first.
 */
object AfterActionDefaults {

    @JvmField
    val initialValue: Int = 0

    init {
        // Fails when the after-action customization has not been initialized yet
        PermissionUtils.afterActionCustomization
    }
}

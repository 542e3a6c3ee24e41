/*
 * Lazy factory for the update module's preferences store, named "appticsAppUpdateFileName".
 */
package com.zoho.apptics.appupdates

import android.content.SharedPreferences

internal object UpdatePreferencesProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = AppUpdateModuleImpl.getSharedPreferences("appticsAppUpdateFileName")
}

/*
 * Opens the call details database and runs the dao's clear statement through
 * ClearCallDetailsDatabase, catching any failure.
 */
package com.zoho.mobile.callerdetails.util

import com.zoho.mobile.callerdetails.data.db.CallDetailsDataBase
import com.zoho.zcaller.interactor.BetaVersionCheck
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadCallDetailsCoroutine() {
    try {
        // A null database gives a null dao, and ClearCallDetailsDatabase then does nothing;
        // nothing here switches threads.
        val base = CallDetailsDataBase.converter.getDatabase(PermissionUtils.context)
        ClearCallDetailsDatabase(base?.callDetailsDao())
    } catch (e: Exception) {
        // Fails when the customization has not been initialized yet
        PermissionUtils.callsAndMessagesCustomization
        if (BetaVersionCheck.isBetaVersion) {
            e.printStackTrace()
        }
    }
}

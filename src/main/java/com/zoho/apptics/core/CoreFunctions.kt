package com.zoho.apptics.core

import android.app.Activity
import android.content.Context

// The SDK's helpers as top-level functions, under the names its files import; each hands on to
// AppticsCoreUtils or AppticsUtils.

suspend fun <T> runWithDb(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T =
    AppticsCoreUtils.runWithDb(holder, block)

suspend fun <T> runDbQuery(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T =
    AppticsCoreUtils.runWithDb(holder, block)

suspend fun <T> withDatabase(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T =
    AppticsCoreUtils.runWithDb(holder, block)

@JvmName("withDatabaseOn")
suspend fun <T> AppticsDbHolder.withDatabase(block: suspend (AppticsDB) -> T): T =
    AppticsCoreUtils.runWithDb(this, block)

suspend fun <T> withAppticsDb(holder: AppticsDbHolder, block: suspend (AppticsDB) -> T): T =
    AppticsCoreUtils.withAppticsDb(holder, block)

fun refreshRemoteFlag() = AppticsUtils.refreshRemoteFlag()

fun scheduleStatsSync() = AppticsUtils.scheduleStatsSync()

fun getPortalId(): String = AppticsCoreUtils.getPortalId()

fun getProjectId(): String = AppticsCoreUtils.getProjectId()

fun getAppVersionId(context: Context): String = AppticsCoreUtils.getAppVersionId()

fun encrypt(context: Context, body: String): String = AppticsCoreUtils.encrypt(context, body)

/**
 * The guest's identity (the guestmam header of a feedback sent without a signed-in user),
 * encoded as the other request values are.
 */
fun getGuestMam(context: Context, guestMam: String): String = AppticsCoreUtils.encrypt(context, guestMam)

fun compressFeedInfo(context: Context, body: String): String = AppticsCoreUtils.gzip(context, body)

fun Context.isConnected(): Boolean = AppticsCoreUtils.isNetworkAvailable(this)

fun Activity.countActiveActivities(): Int = AppticsCoreUtils.activeCountOf(this)

/**
 * True once the SDK has set itself up for this process (ApplicationClass does it on the first
 * registered module).
 */
fun Activity.isActivityInitialized(): Boolean = SdkState.initialized.get()

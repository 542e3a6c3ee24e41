package com.zoho.apptics.core.exceptions

import org.json.JSONObject

/**
 * The exception side of a sync: whether stored exceptions wait, and taking a new one.
 */
interface ExceptionListener {
    suspend fun hasPendingExceptions(): Boolean

    suspend fun trySyncExceptions(appticsException: JSONObject, isNonFatal: Boolean)
}

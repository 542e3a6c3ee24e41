/*
 * Sends a batch of crash stats for one device and user row pair, choosing between two request
 * types that both build their request with crashStatsRequest. With withTimeOut set, a
 * CrashStatsUploadRequest goes through sendWithDevice on the IO dispatcher; otherwise a
 * CrashStatsRequestSender goes through sendRequest. Both paths refresh the remote flag before
 * sending.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.network.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

internal class CrashStatsFetcher(
    private val withTimeOut: Boolean,
    private val exceptionManager: ExceptionSyncManager,
    private val deviceRowId: Int,
    private val userRowId: Int,
    private val exceptionType: ExceptionType,
    private val crashStatsArray: JSONArray,
) : suspend (CoroutineScope) -> ApiResponse {
    /**
     * Lets the fetcher be used as a suspend function of a scope; the scope is not used, and the
     * call behaves the same as fetch.
     */
    override suspend fun invoke(scope: CoroutineScope): ApiResponse = fetch()

    suspend fun fetch(): ApiResponse {
        return if (withTimeOut) {
            AppticsUtils.refreshRemoteFlag()
            val networkCall = exceptionManager.networkRequestManager
            val request = CrashStatsUploadRequest(
                exceptionType = exceptionType,
                exceptionManager = exceptionManager,
                crashStatsArray = crashStatsArray
            )
            withContext(Dispatchers.IO) {
                networkCall.sendWithDevice(
                    deviceRowId,
                    userRowId,
                    request
                )
            }
        } else {
            AppticsUtils.refreshRemoteFlag()
            val networkCall = exceptionManager.networkRequestManager
            val request = CrashStatsRequestSender(
                exceptionType = exceptionType,
                exceptionManager = exceptionManager,
                crashStatsArray = crashStatsArray
            )
            networkCall.sendRequest(deviceRowId, userRowId, request)
        }
    }
}

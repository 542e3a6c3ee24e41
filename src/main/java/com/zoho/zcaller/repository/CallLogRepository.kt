/*
 * Sends a finished phone call to the CRM "Calls" module as a new record or as an update to an
 * existing one, and returns the CRM record id or null. saveCallRecord sends calls with no id to
 * createCallRecord; both build the request with buildCallRecordJson and post it through
 * CrmService. Each maps a missing response, an HTTP failure or any other exception to a
 * CrmErrorOutcome, then reads the record id out of a SuccessResult. The JSON body is driven by the
 * cached field metadata in MetaCache, and the companion helpers format the subject line and the
 * start time.
 */
package com.zoho.zcaller.repository

import app.callerid.CallType
import app.callerid.CallerRecordDetails
import app.callerid.SuccessCallDetails
import com.google.gson.JsonObject
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.util.CallHelper
import errors.ErrorDetails
import errors.ErrorType
import extensions.ViewExtensionsKt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.collections.getOrNull
import app.metadata.MetaCache
import app.api.model.ApiResult
import app.api.model.CrmV5Data
import app.api.model.CrmErrorOutcome
import app.api.model.CallCompleteApiResponse
import app.api.model.CrmXData
import app.api.model.SuccessResult
import app.network.ApiClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import service.CrmService

class CallLogRepository : com.bumptech.glide.d_2(), CallLogProvider {
    /**
     * Inserts a new call record and returns the id the CRM assigned, or null when the call fails,
     * the response is missing or the first returned entry has no id.
     */
    suspend fun createCallRecord(
        phoneRecordDetails: CallerRecordDetails,
        callDetails: SuccessCallDetails
    ): String? {

        var result: ApiResult<*>
        try {
            val apiService = ApiClient.createService(CrmService::class.java)
            val moduleApiName = MetaCache.resolveModuleLabel("Calls")
            val baseUrl = ApiClient.getBaseUrl(false)
            // An empty id is passed here, so a field whose column is "ID" is written as an empty
            // string on insert.
            val requestBody = buildCallRecordJson("", phoneRecordDetails, callDetails)
                .toRequestBody(null)

            val response = apiService.insertRecord(
                moduleApiName,
                baseUrl,
                requestBody,
                "Calls"
            )

            result = if (response == null) {
                CrmErrorOutcome(ErrorDetails(ErrorType.NETWORK_RESPONSE_NO_DATA))
            } else {
                val (message, statusCode) = i0(response)
                n0(response, message, statusCode)
            }

        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so the caller's cancellation still propagates
            // instead of being turned into an error outcome.
            if (e is CancellationException) throw e
            CallHelper.logIfNonNull("Exception occurred in network call")
            CallHelper.logException(e)

            result = if (e is HttpException) {
                // A 401 maps straight to an authorization failure without reading the error body.
                if (e.code() == 401) {
                    CrmErrorOutcome(ErrorDetails(ErrorType.CRM_AUTHORIZATION_FAILED))
                } else {
                    try {
                        val errorBody = e.response()?.errorBody()?.string()
                        CallHelper.logIfNonNull(errorBody)

                        // The error body is handled as CrmV5Data, the same type the success branch
                        // casts to. Any failure here, including a null result hitting the `!!`,
                        // falls to the catch below and becomes UNKNOWN_EXCEPTION.
                        val model = com.google.gson.j_2()
                            .b(
                                CrmV5Data::class.java,
                                errorBody
                            )!!
                        val (message, statusCode) = i0(model)
                        n0(model, message, statusCode)

                    } catch (ex: Exception) {
                        if ("1.1".contains("beta")) ex.printStackTrace()
                        CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                    }
                }
            } else {
                // Non-HTTP exception
                CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
            }
        }

        // Errors are logged and reduced to null, so callers see only "id or nothing".
        return when (result) {
            is CrmErrorOutcome -> {
                CallHelper.logIfNonNull(result.toString())
                null
            }

            is SuccessResult -> {
                val data = result.data as CrmV5Data
                // An entry-level error in a SuccessResult is only logged; the id lookup below
                // still runs and yields null when there is no info.
                if (data.response.data.getOrNull(0)?.error != null) {
                    CallHelper.logIfNonNull(result.toString())
                }

                data.response.data.getOrNull(0)?.info?.recordId
            }

        }
    }

    /**
     * Updates the call record with the given id, or creates one when the id is null or empty. On
     * success it returns the record id from the response.
     */
    suspend fun saveCallRecord(
        existingRecordId: String?,
        phoneRecordDetails: CallerRecordDetails,
        callDetails: SuccessCallDetails
    ): String? {

        if (existingRecordId.isNullOrEmpty()) {
            // No existing record, create new
            return createCallRecord(phoneRecordDetails, callDetails)
        }

        var result: ApiResult<*>
        try {
            val apiService = ApiClient.createService(CrmService::class.java)
            val moduleApiName = MetaCache.resolveModuleLabel("Calls")
            val baseUrl = ApiClient.getBaseUrl(false)
            val requestBody = buildCallRecordJson(existingRecordId, phoneRecordDetails, callDetails)
                .toRequestBody(null)

            val response = apiService.updateRecord(
                moduleApiName,
                existingRecordId,
                baseUrl,
                requestBody
            )

            result = if (response == null) {
                CrmErrorOutcome(ErrorDetails(ErrorType.NETWORK_RESPONSE_NO_DATA))
            } else {
                val (message, statusCode) = i0(response)
                n0(response, message, statusCode)
            }

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            CallHelper.logIfNonNull("Exception occurred in network call")
            CallHelper.logException(e)

            result = if (e is HttpException) {
                if (e.code() == 401) {
                    CrmErrorOutcome(ErrorDetails(ErrorType.CRM_AUTHORIZATION_FAILED))
                } else {
                    try {
                        val errorBody = e.response()?.errorBody()?.string()
                        CallHelper.logIfNonNull(errorBody)

                        // The update path handles its error body as CrmXData, a different shape
                        // from the insert path's CrmV5Data.
                        val model = com.google.gson.j_2()
                            .b(
                                CrmXData::class.java,
                                errorBody
                            )!!
                        val (message, statusCode) = i0(model)
                        n0(model, message, statusCode)

                    } catch (ex: Exception) {
                        if ("1.1".contains("beta")) ex.printStackTrace()
                        CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                    }
                }
            } else {
                // Non-HTTP exception
                CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
            }
        }

        return when (result) {
            is CrmErrorOutcome -> {
                CallHelper.logIfNonNull(result.toString())
                null
            }

            is SuccessResult -> {
                try {
                    val data = result.data as CrmXData<CallCompleteApiResponse>
                    // The id is three levels deep: first response, first data, first inner data.
                    // It is returned only when that entry's status is exactly "success"; any other
                    // status or a missing level gives null.
                    data.response.getOrNull(0)?.data?.getOrNull(0)?.data?.getOrNull(0)
                        ?.takeIf { it.status == "success" }
                        ?.details?.recordId
                } catch (e: Exception) {
                    // A failed cast or lookup in the success branch yields null rather than an
                    // exception.
                    if (e is CancellationException) throw e
                    if ("1.1".contains("beta")) e.printStackTrace()
                    null
                }
            }

        }
    }


    /**
     * Builds the request body from the cached field metadata. Each field's columnName chooses the
     * value and its fieldAPIName is used as the JSON key. Columns not listed below are left out,
     * and the result is an empty string when no metadata can be loaded.
     */
    fun buildCallRecordJson(
        existingRecordId: String?,
        phoneRecordDetails: CallerRecordDetails,
        callDetails: SuccessCallDetails
    ): String {

        val jsonObject = JsonObject()
        var fieldsMeta = MetaCache.cachedFields
        if (fieldsMeta.isNullOrEmpty()) {
            // Load the field metadata when nothing is cached yet
            MetaCache.loadFields()
        }
        // Re-reads the cache after the load above, falling back to loading directly, so a failed
        // load leaves the null check to end the build.
        fieldsMeta = MetaCache.cachedFields ?: MetaCache.loadFields()
        if (fieldsMeta == null) return ""

        fieldsMeta.forEach { meta ->
            try {
                val column = meta.columnName
                val apiName = meta.fieldAPIName
                when (column) {
                    "SEID" -> {
                        // SEID and CONTACTID are exclusive: a Contacts caller fills only
                        // CONTACTID, while any other module fills SEID plus se_module with that
                        // module's resolved label.
                        if (phoneRecordDetails.moduleName != "Contacts") {
                            jsonObject.addProperty(
                                apiName,
                                phoneRecordDetails.recordId
                            )
                            jsonObject.addProperty(
                                "se_module",
                                MetaCache.resolveModuleLabel(phoneRecordDetails.moduleName)
                            )
                        }
                    }

                    "CONTACTID" -> {
                        // Lookup contact id
                        if (phoneRecordDetails.moduleName == "Contacts") {
                            jsonObject.addProperty(
                                apiName,
                                phoneRecordDetails.recordId
                            )
                        }
                    }

                    "CALLDURATION" -> jsonObject.addProperty(
                        apiName,
                        callDetails.callDuration.toString()
                    )

                    "OUTBOUNDCALLSTATUS" -> {
                        // The outbound status is sent only for outbound calls; inbound and missed
                        // calls omit the field.
                        if (callDetails.systemCallType == CallType.OUTBOUND_CALL) {
                            jsonObject.addProperty(apiName, "Completed")
                        }
                    }

                    "SMOWNERID" -> {
                        val loggedInUserId =
                            BraraLix.getPreferences().getString("USER_ID", null)
                        // With no stored USER_ID the owner is added as a JSON null rather than
                        // being left out.
                        jsonObject.addProperty(apiName, loggedInUserId)
                    }

                    "CALLTYPE" -> {
                        // The when covers all three CallType values, so each call gets a type.
                        val callType = when (callDetails.systemCallType) {
                            CallType.INCOMING_CALL -> "Inbound"
                            CallType.OUTBOUND_CALL -> "Outbound"
                            CallType.MISSED_CALL -> "Missed"
                        }
                        jsonObject.addProperty(apiName, callType)
                    }

                    "CALLSTARTDATETIME" -> jsonObject.addProperty(
                        apiName,
                        toIsoTimestamp(callDetails.callStartTimeInMilli)
                    )

                    "SUBJECT" -> jsonObject.addProperty(apiName, buildCallSubject(phoneRecordDetails, callDetails))
                    "ID" -> jsonObject.addProperty(apiName, existingRecordId)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if ("1.1".contains("beta")) e.printStackTrace()
            }
        }

        // The single record is wrapped in a "data" array, with skip_mandatory sent as the string
        // "true".
        return "{\"data\":[$jsonObject],\"skip_mandatory\":\"true\"}"
    }

    companion object {
        /** The one shared repository, built by [CallLogProviderHolder] on first use. */
        @JvmStatic
        val instance: CallLogRepository
            get() = CallLogProviderHolder.cachedValue.value as CallLogRepository

        /**
         * Formats the subject by passing "recordName(phoneNumber)", for example "Name(12345)", as
         * the argument of the string resource chosen by the call type.
         */
        fun buildCallSubject(
            phoneRecordDetails: CallerRecordDetails,
            callDetails: SuccessCallDetails
        ): String {
            val recordDetails =
                "${phoneRecordDetails.recordName}(${callDetails.phoneNumber})"
            val res = when (callDetails.systemCallType) {
                CallType.INCOMING_CALL -> R.string.call_type_incoming
                CallType.OUTBOUND_CALL -> R.string.call_type_outgoing
                CallType.MISSED_CALL -> R.string.call_type_missed
            }
            return ViewExtensionsKt.getAppContext()
                .getString(res, recordDetails)
        }

        /**
         * Takes epoch milliseconds as a decimal string and returns an ISO-8601 timestamp whose
         * offset has a colon. It uses the CONVERTED_TIME_ZONE preference, or the device's zone
         * when that preference is absent.
         */
        fun toIsoTimestamp(isoTimestamp: String): String {
            return try {

                // Input that is not a valid long throws NumberFormatException here, and the catch
                // returns the input unchanged.
                val curTimeLong: Long = java.lang.Long.parseLong(isoTimestamp)
                val simpleDateformat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
                simpleDateformat.timeZone = TimeZone.getTimeZone(
                    BraraLix.getPreferences().getString("CONVERTED_TIME_ZONE", null)
                        ?: TimeZone.getDefault().id
                )
                val finalDate = simpleDateformat.format(Date(curTimeLong))
                // The Z pattern prints offsets such as "+0530"; the last two digits are split off
                // to give "+05:30".
                val requiredFormat = finalDate.substring(0, finalDate.length - 2) + ":" + finalDate.substring(finalDate.length - 2)
                // Any literal "z" or "Z" left in the text is replaced with "+00:00".
                return Pattern.compile("z")
                    .matcher(requiredFormat)
                    .replaceAll("+00:00")
                    .run {
                        Pattern.compile("Z")
                            .matcher(this)
                            .replaceAll("+00:00")
                    }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if ("1.1".contains("beta")) e.printStackTrace()
                isoTimestamp
            }
        }
    }

}

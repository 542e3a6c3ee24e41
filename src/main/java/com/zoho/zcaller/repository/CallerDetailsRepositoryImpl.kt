/*
 * Looks up a phone number through the CRM search service and turns the reply into caller data for
 * display, or null when nothing usable comes back. The network step yields either an error outcome
 * or a success result, and thrown exceptions are mapped into error outcomes, except cancellation,
 * which is rethrown. Each path that ends in null or in a match records an analytics event through
 * ModuleTracker before returning. On success, records from the first response entry are paired
 * with per-module counts and named by a module-specific field. The first match becomes the caller
 * identity, and up to 15 matches are packed into JSON as call log data.
 */
package com.zoho.zcaller.repository

import app.analytics2.EventTracker
import app.analytics2.ModuleTracker
import analyticsevents.CallActions
import errors.ErrorDetails as ErrorInfo
import errors.ErrorType
import app.api.model.CrmErrorOutcome
import app.api.model.GlobalSearchApiResponse
import app.api.model.CrmXData
import app.api.model.SuccessResult
import apiservice.CrmApiService
import app.callerid.CallerData
import app.callerid.CallerIdDetails
import app.callerid.CallerRecordDetails
import app.callerid.SingleCallLogDetails
import com.bumptech.glide.d_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.zoho.mobile.callerdetails.util.PermissionUtils as CallerDetailsConfig
import com.zoho.zcaller.interactor.BetaVersionCheck
import com.zoho.zcaller.util.CallHelper
import app.metadata.MetaCache
import app.network.ApiClient
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class CallerDetailsRepositoryImpl : d_2(), CallerDetailsRepository {
    /**
     * Returns CallerData built from the first matching record, or null on an error outcome,
     * missing data or zero matches; CancellationException propagates to the caller.
     */
    override suspend fun fetchCallerDetails(phoneNumber: String): CallerData? {
        val apiResult = try {
            val clientInstance = ApiClient.loggingInterceptor
            val service        = ApiClient.createService(CrmApiService::class.java)
            // Searches phone fields only, not email, across all module labels joined from
            // MetaCache, asking for the first page with 15 results per page.
            val response       = service.fetchData(
                searchValue        = phoneNumber,
                moduleName         = MetaCache.joinModuleLabels(),
                phoneSearch        = true,
                emailSearch        = false,
                page               = 1,
                perPage            = 15,
                baseDomain         = ApiClient.getBaseUrl(false),
            )
            // A null response is treated as "no data" rather than as an exception; a non-null one
            // goes through i0, and both parts of that result are handed to n0 together with the
            // response.
            response?.let {
                val error = i0(it)
                n0(it, error.first, error.second)
            } ?: let { CrmErrorOutcome(ErrorInfo(ErrorType.NETWORK_RESPONSE_NO_DATA)) }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working; catching it here would turn a
            // cancelled lookup into an ordinary failure and a FAILURE event.
            if (e is CancellationException) throw e
            CallHelper.logIfNonNull("Exception occurred in network call")
            CallHelper.logException(e)
            when (e) {
                is HttpException -> {
                    // HTTP 401 is reported as an authorization failure without reading the error
                    // body.
                    if (e.code() == 401) {
                        CrmErrorOutcome(ErrorInfo(ErrorType.CRM_AUTHORIZATION_FAILED))
                    } else {
                        try {
                            // For other HTTP codes the error body is parsed as CrmXData and sent
                            // down the same i0/n0 path as a normal reply; a missing or unparsable
                            // body ends in the catch below as UNKNOWN_EXCEPTION.
                            val errorText  = e.response()?.errorBody()?.string()
                            CallHelper.logIfNonNull(errorText)
                            val crmError   = Gson().fromJson(errorText, CrmXData::class.java)!!
                            val errorInfo  = i0(crmError)
                            n0(crmError, errorInfo.first, errorInfo.second)
                        } catch (ex: Exception) {
                            if ("1.1".contains("beta")) ex.printStackTrace()
                            CrmErrorOutcome(ErrorInfo(ErrorType.UNKNOWN_EXCEPTION))
                        }
                    }
                }
                else -> CrmErrorOutcome(ErrorInfo(ErrorType.UNKNOWN_EXCEPTION))
            }
        }

        return when (apiResult) {
            is CrmErrorOutcome -> {
                CallHelper.logIfNonNull(apiResult.toString())
                // Failures log an UNMATCHED event under the FAILURE category with an empty module
                // name and yield null.
                val m0 = ModuleTracker("", 7)
                m0.updateEvent(screen = "CALLER_DETAILS", categoryName = "FAILURE", label = "CLICK", extra = "UNMATCHED", subItem = m0.moduleName)
                m0.dispatch()
                null
            }
            is SuccessResult  -> {
                CallHelper.logIfNonNull(apiResult.toString())
                val data      = (apiResult.data as CrmXData<GlobalSearchApiResponse>)
                // Only the first response entry and its first data group are read; any further
                // entries are ignored, and an absent one leads to the UNMATCHED branch below.
                val globalSearchRecords = data.response.getOrNull(0)
                val moduleRecords = globalSearchRecords?.data?.getOrNull(0)
                if (moduleRecords != null) {
                    val recordsList = moduleRecords.data
                    val matchingRecords = ArrayList<SingleCallLogDetails>()
                    // Records of all modules share one data list, so the index runs on across modules
                    var recordsIndex = 0
                    // Each info record carries a module and a count, and the count says how many
                    // consecutive entries of the shared data list belong to that module. For
                    // example, counts 2 (Leads) then 1 (Deals) map list indexes 0 and 1 to Leads
                    // and index 2 to Deals.
                    moduleRecords.info.records.forEach { recordInfo ->
                        var moduleName = recordInfo.module.apiName
                        fun getModuleDisplayName(moduleTypeApiName: String): String? {
                            return MetaCache.cachedModules?.firstOrNull {
                                it.moduleAPIName == moduleTypeApiName
                            }?.moduleName
                        }
                        // Falls back to the API name when the module is not in the cached metadata
                        // or when the cache is null.
                        moduleName = getModuleDisplayName(moduleName) ?: moduleName
                        for (i in 1..recordInfo.count) {
                            // A missing entry is skipped, but the index still advances, so the
                            // following modules stay aligned with their own entries.
                            val recordDetails = recordsList.getOrNull(recordsIndex)
                            if (recordDetails != null) {
                                val id = recordDetails["id"].asString
                                fun getRecordName(moduleTypeApiName: String): String {
                                    // The primary display field is chosen by module API name, not
                                    // by display name; for example, a Deals record is named by
                                    // Deal_Name.
                                    val fieldName = when (moduleTypeApiName) {
                                        "Products" -> "Product_Name"
                                        "Contacts", "Leads" -> "Full_Name"
                                        "Deals" -> "Deal_Name"
                                        "Accounts" -> "Account_Name"
                                        "Cases", "Tasks", "Quotes", "SalesOrders",
                                        "PurchaseOrders", "Invoices", "Events",
                                        "Calls" -> "Subject"
                                        "PriceBooks" -> "Price_Book_Name"
                                        "Solutions" -> "Solution_Title"
                                        "Vendors" -> "Vendor_Name"
                                        else -> "Name"
                                    }
                                    // If that field is absent, the generic "name" field is tried,
                                    // then an empty string.
                                    return recordDetails[fieldName]?.asString
                                        ?: recordDetails["name"]?.asString
                                        ?: ""
                                }
                                val recordName = getRecordName(recordInfo.module.apiName)
                                matchingRecords.add(SingleCallLogDetails(CallerRecordDetails(moduleName, id, recordName)))
                            }
                            recordsIndex += 1
                        }
                    }

                    // The first match in list order, which comes from the first module listed,
                    // becomes the caller identity.
                    val match = matchingRecords.getOrNull(0)
                    if (match != null) {
                        // More than one match is reported as MULTIPLE_MATCH, otherwise as
                        // SINGLE_MATCH, tagged with the first match's module.
                        val action = if (matchingRecords.size > 1) {
                            CallActions.MULTIPLE_MATCH
                        } else CallActions.SINGLE_MATCH
                        val details = match.recordDetails
                        val m2 = ModuleTracker(details.moduleName, 7)
                        m2.updateEvent(screen = "CALLER_DETAILS", categoryName = "SUCCESS", label = "CLICK", extra = action.label, subItem = m2.moduleName)
                        m2.dispatch()

                        val callerIdDetails = CallerIdDetails(
                            primaryFieldValue = details.recordName,
                            recordImageValue = details.recordName.firstOrNull(),
                            recordId = details.recordId,
                            moduleName = details.moduleName
                        )

                        // At most 15 matches go into the call log data, the same as the page size
                        // requested.
                        val localCallData = matchingRecords.take(
                            15
                        )
                        val json = try {
                            // matchingRecordDetails is stored as a JSON string rather than a
                            // nested array, serialized with nulls kept, and scheduledCallRecordID
                            // is written as JSON null.
                            val jsonObj = JsonObject().apply {
                                add("scheduledCallRecordID", null)
                                addProperty(
                                    "matchingRecordDetails",
                                    GsonBuilder().serializeNulls().create()
                                        .toJson(localCallData)
                                )
                            }
                            jsonObj
                        } catch (e: Exception) {
                            // Fails if the customization has not been initialised yet
                            CallerDetailsConfig.callsAndMessagesCustomization
                            if (BetaVersionCheck.isBetaVersion) e.printStackTrace()
                            null
                        }
                        // If building the JSON fails, the caller identity is still returned, only
                        // without call log data.
                        CallerData(
                            callerIdData = callerIdDetails,
                            callLogData = json?.let { com.google.gson.p_2(it) }
                        )
                    } else {
                        // Records were listed but none resolved to a data entry, so this counts as
                        // an unmatched success.
                        val m3 = ModuleTracker("", 7)
                        m3.updateEvent(screen = "CALLER_DETAILS", categoryName = "SUCCESS", label = "CLICK", extra = "UNMATCHED", subItem = m3.moduleName)
                        m3.dispatch()
                        null
                    }
                } else {
                    // The same unmatched event is sent when the reply has no record group at all.
                    val m3 = ModuleTracker("", 7)
                    m3.updateEvent(screen = "CALLER_DETAILS", categoryName = "SUCCESS", label = "CLICK", extra = "UNMATCHED", subItem = m3.moduleName)
                    m3.dispatch()
                    null
                }
            }
        }
    }

}

/*
 * Pulls call-related configuration from a remote API and keeps it on the device: Calls module
 * field metadata and module metadata in the database, call log defaults, the profile's call
 * permissions and the user's IDs in preferences. It also returns the active organisations to the
 * caller. Every method follows one pattern. It builds a CallLogApi service, turns a null body, a
 * 401, another HTTP error or any other exception into a CrmErrorOutcome, and acts only on a
 * SuccessResult. State is shared through BraraLix, CallLogPrefs and the DAOs, so call order
 * matters: fetchUserProfile writes PROFILE_ID, which fetchCallPreferences needs, and
 * syncCallSettings writes the defaults that fetchCallPreferences may copy.
 */
package com.zoho.zcaller.repository

import api.CallLogApi
import app.braralix.CallLogPrefs
import com.bumptech.glide.d_2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.j_2
import com.zoho.mobile.callerdetails.util.PermissionUtils as CallerDetailsUtil
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.db.AppDataBase
import com.zoho.zcaller.util.CallHelper
import errors.ErrorDetails
import errors.ErrorType
import app.metadata.FieldMeta
import app.metadata.MetaCache
import app.metadata.ModuleMeta
import app.api.model.ApiResult
import app.api.model.CrmErrorOutcome
import app.api.model.CrmV5Data
import app.api.model.CrmXData
import app.api.model.FieldMetaApiResponse
import app.api.model.OrganisationsResponse
import app.api.model.Organisation
import app.api.model.SuccessResult
import app.network.ApiClient
import app.util2.updateConvertedTimeZone as resolveTimeZone
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import com.zoho.zcaller.interactor.BetaVersionCheck
import customization.CallsAndMessagesCustomization

/** Stack traces are printed on beta builds only; reading it needs the customization to be set up. */
val CallsAndMessagesCustomization.isBetaVersion: Boolean get() = BetaVersionCheck.isBetaVersion

/**
 * Holds no fields of its own; each method's output goes to preferences, the database or its return
 * value.
 */
class CallSyncRepository : d_2(), CacheProvider {

    /**
     * Callers reach the repository through this static accessor rather than by constructing it.
     */
    companion object {
        /** The one shared repository, built by [CacheHolder] on first use. */
        @JvmStatic
        fun getCachedValue(): CallSyncRepository = CacheHolder.getCachedValue()
    }

    /**
     * Fetches the field metadata of the Calls module and stores it in the local database.
     */
    suspend fun fetchCallsAndMessages() {
        // The outer try catches anything thrown while handling a successful result, such as a
        // failed cast or a missing JSON member, so the fetch ends quietly instead of crashing the
        // caller.
        try {
            // The inner try is an expression, so every branch below, including each catch, must
            // yield a CrmErrorOutcome or a success for the when further down.
            val result = try {
                val response = ApiClient.createService(CallLogApi::class.java).getModuleRecords(module = "Calls", baseUrl = ApiClient.getBaseUrl(false))
                // A call that completes but has no body is reported as NETWORK_RESPONSE_NO_DATA
                // rather than as an exception.
                if (response == null) {
                    CrmErrorOutcome(ErrorDetails(ErrorType.NETWORK_RESPONSE_NO_DATA))
                } else {
                    val (first, second) = i0(response)
                    n0(response, first, second)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown first so a cancelled coroutine stops instead of being
                // turned into an error result.
                if (e is CancellationException) throw e
                CallHelper.logIfNonNull("Exception occurred in network call")
                CallHelper.logException(e)
                if (e is HttpException) {
                    // A 401 maps straight to CRM_AUTHORIZATION_FAILED without reading the error
                    // body.
                    if (e.code() == 401) {
                        CrmErrorOutcome(ErrorDetails(ErrorType.CRM_AUTHORIZATION_FAILED))
                    } else {
                        try {
                            // For other HTTP codes, the error body is read once as text and
                            // logged. If the parse yields null, the !! throws and the catch below
                            // reports UNKNOWN_EXCEPTION.
                            val errorBody = e.response()?.errorBody()?.string()
                            CallHelper.logIfNonNull(errorBody)
                            // Generics are erased at runtime, so this cast only checks CrmXData; a
                            // wrong inner type would surface later, when the data is read.
                            val errorResponse = j_2().b(CrmXData::class.java, errorBody)!! as CrmXData<FieldMetaApiResponse>
                            val (first, second) = i0(errorResponse)
                            n0(errorResponse, first, second)
                        } catch (parseException: Exception) {
                            if ("1.1".contains("beta")) parseException.printStackTrace()
                            CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                        }
                    }
                } else {
                    // Non-HTTP failures, such as I/O errors, all collapse into UNKNOWN_EXCEPTION.
                    CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                }
            }
            // Errors are only logged here; nothing is stored and the database keeps its previous
            // fields.
            when (result) {
                is CrmErrorOutcome -> CallHelper.logIfNonNull(result.toString())
                is SuccessResult -> {
                    // Only the first response, its first data entry and that entry's first module
                    // are used; if any is missing, nothing is written.
                    result.data.response.getOrNull(0)?.data?.getOrNull(0)?.modules?.getOrNull(0)?.let { item ->
                        item.run {
                            // If the database or DAO is null, the insert and cache reload are both
                            // skipped.
                            AppDataBase.getDatabase(ApplicationClass.instance)?.fieldMetaDao()?.let {
                                // Inside run, moduleName comes from the module item, so every
                                // stored FieldMeta carries the module it was fetched for.
                                it.insertAll(item.fields.map { field -> FieldMeta(field.id, field.apiName, field.fieldLabel, field.dataType, field.columnName, moduleName) })
                                // The cache is reloaded only after the insert, so it reflects the
                                // new rows.
                                MetaCache.loadFields()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Reading isBetaVersion needs the customization to be set up, as its declaration
            // notes.
            if (CallerDetailsUtil.callsAndMessagesCustomization.isBetaVersion) e.printStackTrace()
        }
    }

    /**
     * Syncs module metadata and default call log preferences and updates the DB.
     */
    suspend fun syncCallSettings() {
        try {
            val result = try {
                // The body is passed as CrmV5Data, whose data list is read by position on success.
                val response = ApiClient.createService(CallLogApi::class.java).getCallSettings(ApiClient.getBaseUrl(false))
                if (response == null) {
                    CrmErrorOutcome(ErrorDetails(ErrorType.NETWORK_RESPONSE_NO_DATA))
                } else {
                    val (first, second) = i0(response)
                    n0(response, first, second)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                CallHelper.logIfNonNull("Exception occurred in network call")
                CallHelper.logException(e)
                if (e is HttpException) {
                    if (e.code() == 401) {
                        CrmErrorOutcome(ErrorDetails(ErrorType.CRM_AUTHORIZATION_FAILED))
                    } else {
                        try {
                            val errorBody = e.response()?.errorBody()?.string()
                            CallHelper.logIfNonNull(errorBody)
                            // Unlike fetchCallsAndMessages, the error body is parsed as CrmV5Data
                            // with no cast.
                            val errorResponse = j_2().b(CrmV5Data::class.java, errorBody)!!
                            val (first, second) = i0(errorResponse)
                            n0(errorResponse, first, second)
                        } catch (parseException: Exception) {
                            if ("1.1".contains("beta")) parseException.printStackTrace()
                            CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                        }
                    }
                } else {
                    CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                }
            }
            when (result) {
                is CrmErrorOutcome -> CallHelper.logIfNonNull(result.toString())
                is SuccessResult -> {
                    // Module rows come from the second data block (index 1). If that block is
                    // absent, this step and the defaults step are skipped, but the time zone step
                    // below still runs.
                    result.data.response.data.getOrNull(1)?.data?.let { modules ->
                        AppDataBase.getDatabase(ApplicationClass.instance)?.moduleMetaDao()?.let { dao ->
                            dao.replaceItems(modules.map {
                                // Each row must be a JsonArray; a bad row throws inside map,
                                // before replaceItems, so no partial list is written.
                                it as JsonArray
                                // The ModuleMeta fields are read by fixed positions in the row;
                                // reordering these indices changes which column lands in which
                                // field.
                                ModuleMeta(it[6].asString, it[0].asString, it[3].asString, it[1].asString, it[2].asString, it[4].asInt, it[5].asString)
                            })
                            // replaceItems swaps the whole module set, so modules absent from the
                            // response disappear locally.
                            MetaCache.loadModules()
                        } ?: return
                        // Reached only when the DAO exists; a missing database makes the ?: return
                        // above leave the function, which also skips the time zone step. The
                        // prompt default is true only for the exact string "Prompt", and false
                        // when the value is missing.
                        result.data.response.data.getOrNull(2)?.data?.let { data ->
                            BraraLix.putBoolean("CALL_PROMPT_DEFAULT_VALUE", data.getOrNull(7)?.asString == "Prompt")
                            // The form default is likewise true only for the exact string
                            // "CallLogWithForm".
                            BraraLix.putBoolean("CALL_LOG_FORM_DEFAULT_VALUE", data.getOrNull(38)?.asString == "CallLogWithForm")
                            // The missed-call default is inverted: it is true unless the value is
                            // the exact string "false", so a missing entry gives true.
                            BraraLix.putBoolean("MISSED_CALL_LOG_DEFAULT_VALUE", data.getOrNull(40)?.asString != "false")
                        }
                    }
                    // The time zone id at position 1 and the array at position 11 of the first
                    // block are both required. If position 11 is not an array, asJsonArray throws
                    // and the outer catch ends the sync.
                    result.data.response.data.getOrNull(0)?.data?.let { crmResult ->
                        crmResult.getOrNull(1)?.asString?.let { timeZoneId ->
                            crmResult.getOrNull(11)?.let { resolveTimeZone(timeZoneId, it.asJsonArray) }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (CallerDetailsUtil.callsAndMessagesCustomization.isBetaVersion) e.printStackTrace()
        }
    }

    /**
     * Fetches organisations and returns the active ones.
     */
    suspend fun fetchActiveUsers(): ApiResult<List<Organisation>> {
        // Collects only the active organisations; it is returned only on success.
        val list: MutableList<Organisation> = mutableListOf()
        try {
            val result = try {
                // This is the only call here that passes true to getBaseUrl.
                val response = ApiClient.createService(CallLogApi::class.java).getActiveUsers(ApiClient.getBaseUrl(true))
                if (response == null) {
                    CrmErrorOutcome(ErrorDetails(ErrorType.NETWORK_RESPONSE_NO_DATA))
                } else {
                    val (first, second) = i0(response)
                    n0(response, first, second)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                CallHelper.logIfNonNull("Exception occurred in network call")
                CallHelper.logException(e)
                if (e is HttpException) {
                    if (e.code() == 401) {
                        CrmErrorOutcome(ErrorDetails(ErrorType.CRM_AUTHORIZATION_FAILED))
                    } else {
                        try {
                            val errorBody = e.response()?.errorBody()?.string()
                            CallHelper.logIfNonNull(errorBody)
                            val errorResponse = j_2().b(CrmXData::class.java, errorBody)!! as CrmXData<OrganisationsResponse>
                            val (first, second) = i0(errorResponse)
                            n0(errorResponse, first, second)
                        } catch (parseException: Exception) {
                            if ("1.1".contains("beta")) parseException.printStackTrace()
                            CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                        }
                    }
                } else {
                    CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                }
            }
            // Unlike the other methods, this one reports its outcome to the caller instead of only
            // logging it.
            return when (result) {
                is CrmErrorOutcome -> {
                    CallHelper.logIfNonNull(result.toString())
                    // A fresh CrmErrorOutcome is built from the same error for the declared return
                    // type.
                    CrmErrorOutcome(result.error)
                }

                is SuccessResult -> {
                    // Organisations are kept only if userStatus is exactly "active". For statuses
                    // active, inactive and active, the list holds two. An empty list gives
                    // SuccessResult with no items, while a missing list gives
                    // NETWORK_RESPONSE_NO_DATA.
                    result.data.response.getOrNull(0)?.data?.getOrNull(0)?.organisations?.let {
                        it.forEach { organisation -> if (organisation.userStatus == "active") list.add(organisation) }
                        SuccessResult(list)
                    } ?: CrmErrorOutcome(ErrorDetails(ErrorType.NETWORK_RESPONSE_NO_DATA))
                }
            }
        } catch (e: Exception) {
            // After this catch, control falls through to the final return below.
            if (e is CancellationException) throw e
            if (CallerDetailsUtil.callsAndMessagesCustomization.isBetaVersion) e.printStackTrace()
        }
        // This is reached only after the outer catch. The caller then gets an UNKNOWN_EXCEPTION
        // error.
        return CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
    }

    /**
     * Fetches the profile's call permissions and saves them to prefs.
     */
    suspend fun fetchCallPreferences() {
        try {
            // Without a PROFILE_ID, which fetchUserProfile stores, the method returns before any
            // network call.
            val userId = BraraLix.getPreferences().getString("PROFILE_ID", null) ?: return

            val result = try {
                val response = ApiClient.createService(CallLogApi::class.java).getCallPreferences(ApiClient.getBaseUrl(false), userId)
                if (response == null) {
                    CrmErrorOutcome(ErrorDetails(ErrorType.NETWORK_RESPONSE_NO_DATA))
                } else {
                    val (first, second) = i0(response)
                    n0(response, first, second)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                CallHelper.logIfNonNull("Exception occurred in network call")
                CallHelper.logException(e)
                if (e is HttpException) {
                    if (e.code() == 401) {
                        CrmErrorOutcome(ErrorDetails(ErrorType.CRM_AUTHORIZATION_FAILED))
                    } else {
                        try {
                            val errorBody = e.response()?.errorBody()?.string()
                            CallHelper.logIfNonNull(errorBody)
                            val errorResponse = j_2().b(CrmV5Data::class.java, errorBody)!!
                            val (first, second) = i0(errorResponse)
                            n0(errorResponse, first, second)
                        } catch (parseException: Exception) {
                            if ("1.1".contains("beta")) parseException.printStackTrace()
                            CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                        }
                    }
                } else {
                    CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                }
            }
            when (result) {
                is CrmErrorOutcome -> CallHelper.logIfNonNull(result.toString())
                is SuccessResult -> {
                    // With no first data block the method returns and leaves both preference flags
                    // as they were.
                    val data = result.data.response.data.getOrNull(0)?.data ?: return
                    // These defaults apply when no matching row arrives: editing is allowed and
                    // auto-logging is off.
                    var isCallPrefEnabled = true
                    var isAutoLoggingEnabled = false
                    // Entries that are not arrays are skipped. Each row is read by position:
                    // category at 0, name at 2 and the boolean at 3. If a row repeats, the last
                    // one wins.
                    for (prefsObj in data) {
                        if (prefsObj is JsonArray) {
                            val prefsArray = prefsObj.asJsonArray
                            val category = prefsArray[0].asString
                            val name = prefsArray[2].asString
                            when {
                                category == "Calls" && name == "Autolog" -> isAutoLoggingEnabled = prefsArray[3].asBoolean
                                category == "Settings" && name == "Edit_CallLog_Preference" -> {
                                    isCallPrefEnabled = prefsArray[3].asBoolean
                                }
                            }
                        }
                    }
                    // Both flags are rewritten on every successful response, even when no matching
                    // rows were found.
                    BraraLix.putBoolean("IS_AUTO_LOG_SUPPORTED", isAutoLoggingEnabled)
                    BraraLix.putBoolean("IS_CALL_LOG_PREF_EDIT_SUPPORTED", isCallPrefEnabled)
                    // When editing is not allowed, the user's call log preferences are overwritten
                    // with the defaults from syncCallSettings. If that never ran, they become
                    // prompt false, form false and missed-call logging true.
                    if (!isCallPrefEnabled) {
                        CallLogPrefs.apply {
                            putBoolean("callLogPromptPreference", BraraLix.getPreferences().getBoolean("CALL_PROMPT_DEFAULT_VALUE", false))
                            putBoolean("callLogFormPreference", BraraLix.getPreferences().getBoolean("CALL_LOG_FORM_DEFAULT_VALUE", false))
                            putBoolean("missedCallLoggingPreference", BraraLix.getPreferences().getBoolean("MISSED_CALL_LOG_DEFAULT_VALUE", true))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (CallerDetailsUtil.callsAndMessagesCustomization.isBetaVersion) e.printStackTrace()
        }
    }

    /**
     * Fetches the authenticated user profile and updates prefs with user ID, ZUID, and profile ID.
     */
    suspend fun fetchUserProfile() {
        try {
            val result = try {
                val response = ApiClient.createService(CallLogApi::class.java).getUserProfile(ApiClient.getBaseUrl(false))
                if (response == null) {
                    CrmErrorOutcome(ErrorDetails(ErrorType.NETWORK_RESPONSE_NO_DATA))
                } else {
                    val (first, second) = i0(response)
                    n0(response, first, second)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                CallHelper.logIfNonNull("Exception occurred in network call")
                CallHelper.logException(e)
                if (e is HttpException) {
                    if (e.code() == 401) {
                        CrmErrorOutcome(ErrorDetails(ErrorType.CRM_AUTHORIZATION_FAILED))
                    } else {
                        try {
                            val errorBody = e.response()?.errorBody()?.string()
                            CallHelper.logIfNonNull(errorBody)
                            val errorResponse = j_2().b(CrmV5Data::class.java, errorBody)!!
                            val (first, second) = i0(errorResponse)
                            n0(errorResponse, first, second)
                        } catch (parseException: Exception) {
                            if ("1.1".contains("beta")) parseException.printStackTrace()
                            CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                        }
                    }
                } else {
                    CrmErrorOutcome(ErrorDetails(ErrorType.UNKNOWN_EXCEPTION))
                }
            }
            when (result) {
                is CrmErrorOutcome -> CallHelper.logIfNonNull(result.toString())
                is SuccessResult -> {
                    // The first entry of the first data block must be a JsonObject; otherwise
                    // nothing is stored.
                    val data = (result.data.response.data.getOrNull(0)?.data?.getOrNull(0) as? JsonObject) ?: return
                    // A missing member makes asString throw, which the outer catch absorbs. Keys
                    // written before that point stay written: if zuid is absent, USER_ID is
                    // already saved but ZUID and PROFILE_ID are not.
                    BraraLix.putString("USER_ID", data["id"].asString)
                    BraraLix.putString("ZUID", data["zuid"].asString)
                    // This PROFILE_ID is the value fetchCallPreferences reads, so this method must
                    // succeed first.
                    BraraLix.putString("PROFILE_ID", data["profile"].asJsonObject["id"].asString)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (CallerDetailsUtil.callsAndMessagesCustomization.isBetaVersion) e.printStackTrace()
        }
    }

}

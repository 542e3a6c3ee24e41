/*
 * Saves a newly fetched token for a mapped device id. It first reads the existing row, then
 * inserts a new row when there is none, or else updates the token and fetch time on the row it
 * found. Each read and write is a separate runInDb call on the manager's database holder.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsCoreUtils
import kotlinx.coroutines.CoroutineScope

internal class JwtAnonymousTokenSaveAction(
    private val jwtManager: JwtManager,
    private val mappedIdForRefreshing: String,
    private val mappedDeviceId: String,
    private val token:String,
    private val fetchedTime:Long,
    private val anonymousIdTime:Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val usrJwtInfo = AppticsCoreUtils.runInDb(jwtManager.appticsDbHolder) {
            GetJwtByMappedDeviceIdAction(mappedDeviceId).invoke(it)
        }
        if (usrJwtInfo == null) {
            // A new row is marked anonymous exactly when a refresh id was supplied, so an empty
            // mappedIdForRefreshing stores isAnonymous as false.
            val isAnonymousParams = mappedIdForRefreshing.isNotEmpty()
            AppticsCoreUtils.runInDb(jwtManager.appticsDbHolder) {
                InsertJwtInfoAction(mappedDeviceId, token, fetchedTime, isAnonymousParams, mappedIdForRefreshing, anonymousIdTime).invoke(it)
            }
        } else {
            with(usrJwtInfo) {
                authToken = token
                fetchedTimeInMillis = fetchedTime
                // Zero and empty mean "not supplied", so the stored anonymousIdTime and
                // mappedIdForRefreshing are kept rather than cleared. isAnonymous is a val and
                // never changes on update.
                if(this@JwtAnonymousTokenSaveAction.anonymousIdTime!=0L){
                    this.anonymousIdTime = this@JwtAnonymousTokenSaveAction.anonymousIdTime
                }
                if(this@JwtAnonymousTokenSaveAction.mappedIdForRefreshing.isNotEmpty()){
                    this.mappedIdForRefreshing = this@JwtAnonymousTokenSaveAction.mappedIdForRefreshing
                }
            }
            AppticsCoreUtils.runInDb(jwtManager.appticsDbHolder) {
                UpdateJwtInfoAction(usrJwtInfo).invoke(it)
            }
        }
    }
}

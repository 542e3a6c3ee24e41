package com.zoho.zcaller.interactor

import app.callerid.CallerData

/** Looks a number up in the CRM for the caller-ID popup. */
object ClientAppDataSource {
    /** The CRM's caller details for phoneNumber, or null when none came within the time limit. */
    suspend fun fetchCallerIdData(phoneNumber: String): CallerData? = fetchCallerDetailsWithTimeout(phoneNumber)
}

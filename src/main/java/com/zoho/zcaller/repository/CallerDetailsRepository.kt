package com.zoho.zcaller.repository

import app.callerid.CallerData

/** Looks up the CRM records that match a phone number, for the caller-ID popup. */
interface CallerDetailsRepository {
    suspend fun fetchCallerDetails(phoneNumber: String): CallerData?

    companion object {
        /** The shared repository, built by [CallerDetailsProviderHolder] on first access. */
        val instance: CallerDetailsRepository
            get() = CallerDetailsProviderHolder.cachedValue.value as CallerDetailsRepository
    }
}

package com.zoho.zcaller.interactor

/**
 * This app as the caller-ID part's host: CallerIdLookupTask looks numbers up through it
 * (ClientAppDataSource) when CallerDetailsCore.clientInteractor is this object.
 */
object ClientAppInteractor

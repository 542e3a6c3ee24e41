package com.zoho.apptics.appupdates

import kotlinx.coroutines.Dispatchers

/**
 * The context the update module observes its LiveData in: observeForever must run on the main
 * thread.
 */
internal object AppUpdateScope {
    val scope = Dispatchers.Main
}

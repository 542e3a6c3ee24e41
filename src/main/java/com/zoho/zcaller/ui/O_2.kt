/*
 * Runs ContactMapLoader's lookup on the IO dispatcher and publishes the result into a Compose
 * MutableState. Because load suspends, it must be called from a coroutine; the state write happens
 * after withContext returns to the caller's dispatcher.
 */
package com.zoho.zcaller.ui

import androidx.compose.runtime.MutableState
import calls.model.DeviceContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the device contact for the renderer's call details on the IO dispatcher
 * and updates the [deviceContact] state when a match is found.
 *
 * @param renderer Screen renderer containing the call details being processed.
 * @param deviceContact State holder updated with the resolved contact.
 */
class DeviceContactLoader(
    private val renderer: ScreenItemRenderer,
    private val deviceContact: MutableState<DeviceContact?>
) {

    suspend fun load() {

        val deviceContactResult = withContext(Dispatchers.IO) {
            ContactMapLoader(renderer).load()
        }

        // A null result leaves the state untouched, so any contact already shown is kept.
        deviceContactResult?.let {
            deviceContact.value = it
        }
    }
}

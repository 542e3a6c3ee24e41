package com.zoho.zcaller.ui

import androidx.compose.runtime.MutableState
import calls.model.DeviceContact
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The contact details sheet's load effect: resolves the sheet's contact again from the device's
 * contacts (DeviceContactLoader) and puts it in [details]; a contact that no longer resolves keeps
 * what is shown. The continuation argument is the lowered form's and is not used.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class LoadDetailsEffect(
    private val renderer: ScreenItemRenderer,
    private val details: MutableState<Any?>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeviceContactLoader(renderer, details as MutableState<DeviceContact?>).load()
    }
}

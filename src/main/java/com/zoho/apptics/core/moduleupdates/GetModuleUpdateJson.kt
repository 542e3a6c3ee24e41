/*
 * Fetches the server's update data for one module while holding the manager's shared updateLock,
 * so requests through here run one at a time. It resolves the device row id, sends a
 * SingleModuleUpdatesFetcher request, and returns only the section matching the module; other
 * cases yield null.
 */
package com.zoho.apptics.core.moduleupdates

import com.zoho.apptics.core.AppticsFeature
import org.json.JSONObject

internal class GetModuleUpdateJson(
    private val manager: ModuleUpdatesManager,
    private val module: AppticsFeature,
) {

    suspend operator fun invoke(): org.json.JSONObject? {
        val updatesLock = manager.updateLock
        updatesLock.lock()
        try {
            // Without stored device info no request is sent, and the finally block still releases
            // the lock.
            val deviceId = manager.deviceManager.fetchDeviceInfo()?.rowId ?: return null

            val requestFetcher = SingleModuleUpdatesFetcher(manager, module)
            val response =
                manager.authProtocol.sendRequest(deviceId, -1, requestFetcher)
            return if (response.success) {
                val responseJson = response.data
                // Example: for REMOTE_CONFIG a successful response lacking remoteconfig returns
                // null, even if it carries appupdate.
                if (module == AppticsFeature.IN_APP_UPDATE && responseJson.has("appupdate")) {
                    responseJson.getJSONObject("appupdate")
                } else if (module == AppticsFeature.REMOTE_CONFIG && responseJson.has("remoteconfig")) {
                    responseJson.getJSONObject("remoteconfig")
                } else null
            } else null
        } finally {
            updatesLock.unlock()
        }
    }
}

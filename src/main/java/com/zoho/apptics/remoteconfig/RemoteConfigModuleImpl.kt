/*
 * Serves as the Apptics component for remote config, offering two operations. One is a one-shot
 * fetch of the module-update JSON on the IO dispatcher, which skips the request when offline. The
 * other is a suspending wait that registers an observer on the shared remote-config live data from
 * the main dispatcher. No lifecycle callbacks are registered, and reset does nothing.
 */
package com.zoho.apptics.remoteconfig

import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsFeature
import app.global.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import y6.m_2

internal object RemoteConfigModuleImpl : AppticsComponent() {

    var listener: m_2? = null

    val settingsPreferences: SharedPreferences
        get() = getSharedPreferences("rc_settings")


    override val key: AppticsFeature get() = AppticsFeature.REMOTE_CONFIG


    /**
     * Yields null when the network is unreachable; otherwise it returns whatever
     * getModuleUpdateJson gives for the REMOTE_CONFIG key, which can also be null.
     */
    suspend fun fetchRemoteConfig(): JSONObject? {
        return withContext(Dispatchers.IO) {
            val feature = key
            val moduleUpdates = AppServices.moduleUpdates
            // Updates are only requested while the network can be reached
            val json: JSONObject? = if (!AppticsCoreUtils.isNetworkAvailable(moduleUpdates.context)) {
                null
            } else {
                withContext(Dispatchers.IO) {
                    moduleUpdates.getModuleUpdateJson(feature)
                }
            }
            json
        }
    }

    suspend fun observeConfig(): JSONObject? = withContext(Dispatchers.IO) {
        val liveData = AppServices.moduleUpdates.remoteConfigData
        // Observers may only be attached on the main thread
        withContext(Dispatchers.Main) {
            // The coroutine stays suspended until the continuation handed to RemoteConfigObserver
            // is resumed. If the caller is cancelled first, the same observer instance goes to
            // liveData.i.
            suspendCancellableCoroutine<JSONObject?> { block ->
                val observer = RemoteConfigObserver(block, liveData)
                liveData.f(observer)
                block.invokeOnCancellation {
                    liveData.i(observer)
                }
            }
        }
    }


    override val appCallbacks: Nothing? = null
    override val activityCallbacks: Nothing? = null
    override val processCallbacks: Nothing? = null

    override fun reset() {}

}

/*
 * Holds the context, database, network, device, user and tracking-state objects that an ANR upload
 * needs, and passes itself to AnrStatsSubmitter, which uploadSync runs on an IO coroutine. The
 * alias properties return the same objects as the constructor properties under second names, so
 * both naming styles reach one instance.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.device.DeviceTrackingState
import com.zoho.apptics.core.network.NetworkRequestManager
import com.zoho.apptics.core.user.UserManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class AnrReporter(
    val context: Context,
    val appticsDB: AppticsDbHolder,
    val appticsAuthProtocol: NetworkRequestManager,
    val appticsDeviceManager: DeviceInfoRepository,
    val appticsUserManager: UserManager,
    val appticsDeviceTrackingState: DeviceTrackingState
) : ExceptionMarker {

    val mutex = Mutex()

    // The same parts under the names the ANR builder and upload read.
    val database: AppticsDbHolder get() = appticsDB
    val deviceManager: DeviceInfoRepository get() = appticsDeviceManager
    val userManager: UserManager get() = appticsUserManager
    val deviceTrackingState: DeviceTrackingState get() = appticsDeviceTrackingState

    /**
     * Stores and uploads the ANR of the app's last exit in the background.
     */
    fun uploadSync(anrStatsJSONObject: org.json.JSONObject, timestamp: Long) {
        // A new scope is built on each call, so the method returns at once while the submitter
        // runs later on Dispatchers.IO; nothing waits for, collects or cancels that work.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            AnrStatsSubmitter(this@AnrReporter, anrStatsJSONObject, timestamp).invoke()
        }
    }
}

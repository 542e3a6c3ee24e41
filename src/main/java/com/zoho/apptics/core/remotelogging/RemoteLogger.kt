package com.zoho.apptics.core.remotelogging

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.device.DeviceTrackingState
import com.zoho.apptics.core.network.NetworkRequestManager
import com.zoho.apptics.core.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * Keeps the app's log lines for the server while the user allows it (preference
 * "isLogsTrackingEnabled"), one file per device and user row, named "deviceRowId-userRowId-time"
 * ("deviceRowId-time" without a user). Each file holds the entries of a JSON array without its
 * closing bracket; LogFileUploadAction sends a file and it is deleted once the server has it.
 */
internal class RemoteLogger(
    val context: Context,
    val sharedPreferences: SharedPreferences,
    val deviceInfo: DeviceInfoRepository,
    val user: UserManager,
    val deviceTrackingState: DeviceTrackingState,
    val networkDatabase: NetworkRequestManager,
) : LogsManager, RemoteLogging {

    val preferences: SharedPreferences get() = sharedPreferences
    val networkRequestManager: NetworkRequestManager get() = networkDatabase
    private val mutex = Mutex()

    private val logsDir: File
        get() = File(context.filesDir, "apptics_logs").apply { mkdirs() }

    val isLogsTrackingEnabled: Boolean
        get() = preferences.getBoolean("isLogsTrackingEnabled", false)

    /**
     * Adds one log line for the device and user rows (userRowId -1 for none).
     */
    suspend fun log(deviceRowId: Int, userRowId: Int, message: String, level: Int) {
        if (!isLogsTrackingEnabled) return
        val entry = JSONObject().apply {
            put("message", message)
            put("loglevel", level)
            put("logtime", System.currentTimeMillis())
        }
        mutex.withLock {
            withContext(Dispatchers.IO) {
                val prefix = if (userRowId == -1) "$deviceRowId-" else "$deviceRowId-$userRowId-"
                val file = logsDir.listFiles()?.firstOrNull { it.name.startsWith(prefix) && it.name.removePrefix(prefix).all(Char::isDigit) }
                    ?: File(logsDir, prefix + System.currentTimeMillis())
                if (file.exists() && file.length() > 0) {
                    file.appendText("," + entry.toString())
                } else {
                    file.writeText("[" + entry.toString())
                }
            }
        }
    }

    /**
     * Sends every stored log file; a file the server took, or one that cannot be read as logs, is
     * deleted.
     */
    suspend fun uploadLogs() {
        mutex.withLock {
            val files = withContext(Dispatchers.IO) { logsDir.listFiles()?.sortedBy { it.name } }.orEmpty()
            for (file in files) {
                val payload = withContext(Dispatchers.IO) { file.readText() }
                val response = LogFileUploadAction(this, file.name, payload).invoke()
                if (response.success) {
                    withContext(Dispatchers.IO) { file.delete() }
                }
            }
        }
    }

    override suspend fun syncLogs() = uploadLogs()
}

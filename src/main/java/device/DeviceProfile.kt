package device

import com.zoho.zcaller.ApplicationClass

/**
 * What the CRM requests tell about this device in their User-Agent header: the app's user agent
 * and the screen's size in pixels as width x height.
 */
class DeviceProfile private constructor(private val app: ApplicationClass) {
    val userAgent: Lazy<String> = lazy { app.userAgent.value.toString() }

    val screenResolution: String
        get() = app.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }

    companion object {
        /** The profile of the running app. */
        @JvmStatic
        fun current(): DeviceProfile = DeviceProfile(ApplicationClass.instance)
    }
}

package app.data2

import android.app.Application
import calls.model.AppConstants
import com.zoho.zcaller.ApplicationClass

/**
 * The app's name and version as request headers give them (the feedback API's identifier header in
 * AuthHeaderInterceptor). instance stays null until getInstance has run once with the Application
 * object; both values come from what ApplicationClass already holds.
 */
class AppData private constructor(private val application: ApplicationClass) {

    /** The edition's name, e.g. the CRM edition's. */
    val appName: String
        get() = AppConstants.current.appName

    /** The package's version name, read through ApplicationClass.appVersion. */
    val appVersion: String
        get() = application.appVersion.value.toString()

    companion object {
        @Volatile
        var instance: AppData? = null
            private set

        /** The first call, which needs the Application object, creates the instance; later calls return it. */
        fun getInstance(application: Application): AppData =
            instance ?: synchronized(this) {
                instance ?: AppData(application as ApplicationClass).also { instance = it }
            }
    }
}

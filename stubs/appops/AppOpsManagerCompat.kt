// Stand-in for androidx.core's AppOpsManagerCompat (its API 29 helpers, package-private in androidx.core.app) under
// the name the merged permission check in M gives it, appops.AppOpsManagerCompat: each hands on to the platform's
// AppOpsManager.
package appops

import android.app.AppOpsManager
import android.content.Context

object AppOpsManagerCompat {
    @JvmStatic
    fun getAppOpsManager(context: Context): AppOpsManager? = context.getSystemService(AppOpsManager::class.java)

    /** The op's mode for the uid and package; ignored when there is no app-ops service. */
    @JvmStatic
    fun checkOpNoThrow(appOpsManager: AppOpsManager?, op: String, uid: Int, packageName: String?): Int =
        appOpsManager?.checkOpNoThrow(op, uid, packageName) ?: AppOpsManager.MODE_IGNORED

    @JvmStatic
    fun getOpPackageName(context: Context): String = context.opPackageName
}

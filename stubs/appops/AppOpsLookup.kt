// Stand-in for androidx.core's AppOpsManagerCompat API 23 helpers (package-private in androidx.core.app) under the
// name the merged permission check in M gives them, appops.AppOpsLookup: each hands on to the platform.
package appops

import android.app.AppOpsManager
import android.content.Context

object AppOpsLookup {
    /** The app op that guards a permission, or null. */
    @JvmStatic
    fun opFromPermission(permission: String): String? = AppOpsManager.permissionToOp(permission)

    @JvmStatic
    fun noteProxyOpNoThrow(appOpsManager: AppOpsManager?, op: String, proxiedPackageName: String?): Int =
        appOpsManager?.noteProxyOpNoThrow(op, proxiedPackageName) ?: AppOpsManager.MODE_IGNORED

    @JvmStatic
    fun <T> systemService(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)
}

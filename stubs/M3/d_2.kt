// Stand-in for the obfuscated name M3.d_2: Play in-app update's component, which the inlined
// AppUpdateManagerFactory.create builds once from the context module (H2.g_2) and caches in M3.b_2.a.
// u is its manager provider; u.n() gives the AppUpdateManager, made once by the real served
// AppUpdateManagerFactory.
package M3

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class d_2(module: H2.g_2) {
    @JvmField
    val u: ManagerProvider = ManagerProvider(module.context)

    class ManagerProvider(private val context: Context) {
        private val manager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(context) }

        /** Provider.get(): the one AppUpdateManager of this component. */
        fun n(): AppUpdateManager = manager
    }
}

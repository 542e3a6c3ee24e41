/*
 * Gives ApplicationClass app details on request. Kind 0 returns the installed version name. Any
 * other kind builds a user agent such as "ZCaller/1.2 (Linux; U; Android 14;D:Maker M1;build/…)"
 * from that version, the device model and build fields, so ApplicationClass.instance must already
 * be set.
 */
package com.zoho.zcaller

import android.os.Build

class LazyAppInfo(val app: ApplicationClass, val kind: Int) : () -> Any? {

    override operator fun invoke(): Any {
        val app = app

        when (kind) {
            0 -> return app.packageManager.getPackageInfo(app.packageName, 0).versionName

            else -> {
                val builder = StringBuilder()
                        .append("ZCaller/")
                        .append(app.appVersion.value)
                        .append(" (Linux; U; Android " + Build.VERSION.RELEASE)
                        .append(";D:" + app.deviceModel)
                        .append(";build/" + Build.DISPLAY + ")")
                        .append(";DT:Android/" + ApplicationClass.instance.resources.getBoolean(2131034120))
                return builder.toString()
            }
        }
    }

}

package extensions

import android.content.Context

/** The holder that Java and Kotlin callers name for [appContext]. */
object ViewExtensionsKt {
    @JvmStatic
    fun getAppContext(): Context = appContext
}

package app.services2

import android.content.Context

/** Holds the application context that the package-signature checks run with, set once. */
object ContextHolder {
    @JvmField
    var context: Context? = null

    /** Read on first use so that the holder is initialised before the context is set. */
    @JvmField
    val defaultEntry: Any? = null
}

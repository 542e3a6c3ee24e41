// Stand-in for the obfuscated name A4.a_2: Play Core's log helper; c(tag, format, args) logs the formatted
// message as a warning under the tag (its callers check Log.isLoggable(tag, WARN) first).
package A4

import android.util.Log

object a_2 {
    @JvmStatic
    fun c(tag: String, format: String, args: Array<Any>) {
        Log.w(tag, if (args.isEmpty()) format else String.format(format, *args))
    }
}

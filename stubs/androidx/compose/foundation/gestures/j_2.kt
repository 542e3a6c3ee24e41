// Stand-in for the obfuscated name androidx.compose.foundation.gestures.j_2. Not Compose code: R8 put small
// outlined helpers of the app under this name (building a StringBuilder, finishing a toString, a null check);
// their callers show what each does.
package androidx.compose.foundation.gestures

object j_2 {
    /** StringBuilder(start). */
    @JvmStatic
    fun n(start: String): StringBuilder = StringBuilder(start)

    /** sb.append(value).append(end).toString(). */
    @JvmStatic
    fun l(sb: StringBuilder, value: Any?, end: String): String = sb.append(value).append(end).toString()

    /** Throws a NullPointerException when value is null. */
    @JvmStatic
    fun r(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}

// Stand-in for the obfuscated name androidx.compose.animation.core.g_2. Not Compose code: R8's helpers for enums
// that it turned into ints (an unboxed enum value is its ordinal + 1; 0 stands for null) and the hashCode steps it
// outlined; their callers show what each does.
package androidx.compose.animation.core

object g_2 {
    /** The ordinal of an unboxed enum value; null (0) throws. */
    @JvmStatic
    fun f(value: Int): Int {
        if (value == 0) throw NullPointerException()
        return value - 1
    }

    /** The values of an unboxed enum with count entries: 1 … count. */
    @JvmStatic
    fun g(count: Int): IntArray = IntArray(count) { it + 1 }

    /** Equality of two unboxed enum values. */
    @JvmStatic
    fun b(a: Int, b: Int): Boolean = a == b

    /** One hashCode step: (value's hash + result) * multiplier. */
    @JvmStatic
    fun c(value: Int, result: Int, multiplier: Int): Int = (value.hashCode() + result) * multiplier

    /** One hashCode step: (value's hash + result) * multiplier. */
    @JvmStatic
    fun e(value: Any?, result: Int, multiplier: Int): Int = (value.hashCode() + result) * multiplier
}

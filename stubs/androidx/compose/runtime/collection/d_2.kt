// Stand-in for the obfuscated name androidx.compose.runtime.collection.d_2: MutableVector as the interval
// list merged into app.resources.ResourceHelper uses it (the real one's constructor is internal to the
// runtime): c is the backing array, a the number of elements, b(element) appends and grows the array.
package androidx.compose.runtime.collection

@Suppress("UNCHECKED_CAST")
class d_2(content: Array<out Any?>) {
    @JvmField
    var c: Array<Any?> = content as Array<Any?>

    @JvmField
    var a: Int = 0

    fun b(element: Any?): Boolean {
        if (a == c.size) {
            c = c.copyOf(maxOf(a + 1, a * 2))
        }
        c[a] = element
        a++
        return true
    }
}

// Stand-in for the obfuscated name androidx.compose.foundation.lazy.layout.h_2: IntervalList.Interval as
// the interval list merged into app.resources.ResourceHelper (kind 3) stores it: a is the start index, b
// the size, c the value. The list and its search are written with it (runtime.collection.d_2, Q_2.e).
package androidx.compose.foundation.lazy.layout

class h_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Any?) {
    init {
        require(a >= 0) { "startIndex should be >= 0, but was $a" }
        require(b > 0) { "size should be > 0, but was $b" }
    }
}

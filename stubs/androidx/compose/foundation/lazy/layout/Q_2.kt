// Stand-in for the obfuscated name androidx.compose.foundation.lazy.layout.Q_2: the interval list's binary
// search (IntervalList's MutableVector<Interval>.binarySearch) as the list merged into
// app.resources.ResourceHelper calls it.
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.collection.d_2

object Q_2 {
    /** The position in [intervals] of the interval that holds [index]; the intervals are sorted and adjacent. */
    @JvmStatic
    fun e(index: Int, intervals: d_2): Int {
        var left = 0
        var right = intervals.a - 1
        while (left < right) {
            val middle = left + (right - left) / 2
            val start = (intervals.c[middle] as h_2).a
            if (start == index) {
                return middle
            }
            if (start < index) {
                left = middle + 1
                if (index < (intervals.c[left] as h_2).a) {
                    return middle
                }
            } else {
                right = middle - 1
            }
        }
        return left
    }
}

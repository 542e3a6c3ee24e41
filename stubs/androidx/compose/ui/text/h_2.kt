// Stand-in for the obfuscated name androidx.compose.ui.text.h_2: AnnotatedStringKt's range test intersect, as
// lowered code calls it. Part of the Compose bridge: the library's rule, written out (its function is internal).
package androidx.compose.ui.text

import kotlin.math.max
import kotlin.math.min

object h_2 {
    /** Whether [lStart, lEnd) and [rStart, rEnd) intersect, an empty range counting where it lies within the other. */
    @JvmStatic
    fun c(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean =
        max(lStart, rStart) < min(lEnd, rEnd) || contains(lStart, lEnd, rStart, rEnd) || contains(rStart, rEnd, lStart, lEnd)

    private fun contains(baseStart: Int, baseEnd: Int, targetStart: Int, targetEnd: Int): Boolean =
        (baseStart <= targetStart && targetEnd <= baseEnd) &&
            (baseEnd != targetEnd || (targetStart == targetEnd) == (baseStart == baseEnd))
}

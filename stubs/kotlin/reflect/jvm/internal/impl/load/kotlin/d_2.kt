// Stand-in for the obfuscated name kotlin.reflect.jvm.internal.impl.load.kotlin.d_2: as the gradient
// inflater merged into app.resources.ResourceHelper uses it, androidx.core's GradientColorInflaterCompat
// ColorStops (private to that class): u the colours, v their offsets from 0 to 1.
package kotlin.reflect.jvm.internal.impl.load.kotlin

class d_2 {
    @JvmField
    val u: IntArray

    @JvmField
    val v: FloatArray

    /** One stop per <item>, in document order. */
    constructor(colors: List<Int>, offsets: List<Float>) {
        u = IntArray(colors.size) { colors[it] }
        v = FloatArray(offsets.size) { offsets[it] }
    }

    constructor(startColor: Int, endColor: Int) {
        u = intArrayOf(startColor, endColor)
        v = floatArrayOf(0f, 1f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        u = intArrayOf(startColor, centerColor, endColor)
        v = floatArrayOf(0f, 0.5f, 1f)
    }
}

// Stand-in for the obfuscated name androidx.compose.ui.graphics.vector.e_2: ImageVector.Builder.GroupParams as the
// inlined builder uses it (fields a … j: name, rotate, pivotX, pivotY, scaleX, scaleY, translationX, translationY,
// clipPathData, children). Part of the Compose bridge: the lowered code turns each into a real VectorGroup (J_2).
package androidx.compose.ui.graphics.vector

class e_2(
    @JvmField var a: String = "",
    @JvmField var b: Float = 0f,
    @JvmField var c: Float = 0f,
    @JvmField var d: Float = 0f,
    @JvmField var e: Float = 1f,
    @JvmField var f: Float = 1f,
    @JvmField var g: Float = 0f,
    @JvmField var h: Float = 0f,
    @JvmField var i: List<PathNode> = EmptyPath,
    @JvmField var j: MutableList<VectorNode> = ArrayList(),
) {
    /** GroupParams(name, …, clipPathData) with the children left at their default (mask bit 512), as the code makes it. */
    constructor(
        name: String,
        rotate: Float,
        pivotX: Float,
        pivotY: Float,
        scaleX: Float,
        scaleY: Float,
        translationX: Float,
        translationY: Float,
        clipPathData: List<PathNode>,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) : this(name, rotate, pivotX, pivotY, scaleX, scaleY, translationX, translationY, clipPathData, ArrayList())
}

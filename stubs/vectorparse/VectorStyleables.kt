// Stand-in for Compose's AndroidVectorResources (internal to compose-ui) under the name the inlined vector
// parser gives it, vectorparse.VectorStyleables: the framework attributes read from each vector tag, in the
// index order that the parser reads them by.
package vectorparse

object VectorStyleables {
    @JvmField
    val VECTOR = intArrayOf(
        android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
        android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
        android.R.attr.viewportWidth, android.R.attr.viewportHeight,
    )

    @JvmField
    val GROUP = intArrayOf(
        android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
        android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY,
    )

    @JvmField
    val PATH = intArrayOf(
        android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor,
        android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha,
        android.R.attr.fillType,
    )

    @JvmField
    val CLIP_PATH = intArrayOf(android.R.attr.name, android.R.attr.pathData)
}

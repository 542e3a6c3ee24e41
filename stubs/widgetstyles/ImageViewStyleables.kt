// Stand-in for AppCompat's image-view styleable under the name the code gives it,
// widgetstyles.ImageViewStyleables: the real R.styleable.AppCompatImageView (src, srcCompat, tint, tintMode).
package widgetstyles

object ImageViewStyleables {
    @JvmField
    val imageView: IntArray = androidx.appcompat.R.styleable.AppCompatImageView
}

// Stand-in for androidx.core's styleables of a gradient colour under the name the code gives them,
// corestyles.GradientStyleables: the real R.styleable arrays of the <gradient> tag and its <item>s.
package corestyles

object GradientStyleables {
    @JvmField
    val gradient: IntArray = androidx.core.R.styleable.GradientColor

    @JvmField
    val gradientItem: IntArray = androidx.core.R.styleable.GradientColorItem
}

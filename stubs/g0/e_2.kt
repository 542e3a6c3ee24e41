// Stand-in for an R8-renamed library type: ConstraintLayout.LayoutParams under its shrunk name,
// whose vertical bias the code sets as F. The real LayoutParams does the work.
package g0

import androidx.constraintlayout.widget.ConstraintLayout

open class e_2(width: Int, height: Int) : ConstraintLayout.LayoutParams(width, height) {
    /** verticalBias */
    var F: Float
        get() = verticalBias
        set(value) {
            verticalBias = value
        }
}

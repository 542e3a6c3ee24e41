// Stand-in for an R8-renamed library class: Compose foundation's RoundedCornerShape factories
// under a shrunk name, each handing on to the real RoundedCornerShape.
package u

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

class e_2 private constructor() {
    companion object {
        /** RoundedCornerShape(size.dp) */
        @JvmStatic
        fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

        /**
         * RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) with Kotlin's default mask:
         * a set bit (1, 2, 4, 8 in that order) takes the default 0 dp for that corner.
         */
        @JvmStatic
        fun b(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, mask: Int): RoundedCornerShape =
            RoundedCornerShape(
                topStart = if (mask and 1 != 0) 0.dp else topStart.dp,
                topEnd = if (mask and 2 != 0) 0.dp else topEnd.dp,
                bottomEnd = if (mask and 4 != 0) 0.dp else bottomEnd.dp,
                bottomStart = if (mask and 8 != 0) 0.dp else bottomStart.dp,
            )
    }
}

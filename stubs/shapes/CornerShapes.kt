// Stand-in for foundation's RoundedCornerShape factory under the name the lowered code gives it,
// shapes.CornerShapes: rounded(radius) is RoundedCornerShape(radius.dp), the real shape.
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object CornerShapes {
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}

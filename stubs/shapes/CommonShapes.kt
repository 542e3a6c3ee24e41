// Stand-in for foundation's shared shapes under the name the lowered code gives them, shapes.CommonShapes:
// circle is the real CircleShape.
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape

object CommonShapes {
    @JvmField
    val circle: RoundedCornerShape = CircleShape
}

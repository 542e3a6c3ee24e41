package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Rounded-corner shapes with their radii in dp. */
object Shapes {

    /** All four corners rounded by radius. */
    fun roundedCornerShape(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /**
     * Each corner by its own radius; a corner whose bit is set in default (bit 0 top start to bit
     * 3 bottom start) is left square.
     */
    fun roundedCornerShapeWithDefaults(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, default: Int): RoundedCornerShape =
        RoundedCornerShape(
            topStart = if (default and 1 != 0) 0.dp else topStart.dp,
            topEnd = if (default and 2 != 0) 0.dp else topEnd.dp,
            bottomEnd = if (default and 4 != 0) 0.dp else bottomEnd.dp,
            bottomStart = if (default and 8 != 0) 0.dp else bottomStart.dp
        )
}

// Stand-in for the obfuscated name androidx.compose.ui.graphics.vector.O_2: VectorPath, as inlined
// ImageVector.Builder.addPath makes it, O_2(name, pathData, fillType, fill, …). Part of the Compose bridge: a
// function of that name makes the real VectorPath (whose constructor is internal to compose-ui); the brushes that
// lowered code holds (p_2) are handed on as the real ones.
package androidx.compose.ui.graphics.vector

import androidx.compose.BridgeCalls
import androidx.compose.ui.graphics.X_2

fun O_2(
    name: String,
    pathData: List<PathNode>,
    pathFillType: Int,
    fill: Any?,
    fillAlpha: Float,
    stroke: Any?,
    strokeAlpha: Float,
    strokeLineWidth: Float,
    strokeLineCap: Int,
    strokeLineJoin: Int,
    strokeLineMiter: Float,
    trimPathStart: Float,
    trimPathEnd: Float,
    trimPathOffset: Float,
): VectorPath = BridgeCalls.vectorPath(
    name, pathData, pathFillType, X_2.real(fill), fillAlpha, X_2.real(stroke), strokeAlpha, strokeLineWidth,
    strokeLineCap, strokeLineJoin, strokeLineMiter, trimPathStart, trimPathEnd, trimPathOffset,
)

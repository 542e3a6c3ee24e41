// Stand-in for the obfuscated name androidx.compose.ui.graphics.vector.g_2: ImageVector, as lowered code names it
// and as inlined ImageVector.Builder.build makes it, g_2(name, sizes, root, tint, blend mode, autoMirror). Part of
// the Compose bridge: the name stands for the real class, and a function of that name makes a real ImageVector
// (whose constructor is internal to compose-ui) with a new generated id.
package androidx.compose.ui.graphics.vector

import androidx.compose.BridgeCalls

typealias g_2 = ImageVector

fun g_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    root: VectorGroup,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
): ImageVector = BridgeCalls.imageVector(
    name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, root, tintColor, tintBlendMode, autoMirror,
)

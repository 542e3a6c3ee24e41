// Stand-in for the obfuscated name androidx.compose.ui.graphics.vector.K_2: VectorKt's EmptyPath as lowered code
// reads it (a). Part of the Compose bridge: a is the real empty path.
package androidx.compose.ui.graphics.vector

object K_2 {
    @JvmField
    val a: List<PathNode> = EmptyPath
}

// Stand-in for the obfuscated name androidx.compose.ui.node.Q_2: a draw-phase node as the lowered code
// calls it from a draw lambda (`(target as Q_2).b()`). Part of the Compose bridge. The call site does not
// show which node class or which no-argument member it is, and nothing creates that lambda with a node.
package androidx.compose.ui.node

interface Q_2 {
    fun b()
}

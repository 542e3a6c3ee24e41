// Stand-in for the obfuscated name androidx.compose.ui.node.h1: the applier (UiApplier, with the Applier
// interface merged into it) that lowered node emission tests with `composer.a is h1` before it emits a
// layout node. Part of the Compose bridge: t_2.a hands lowered code the real applier seen through this
// wrapper, which hands every call on to it.
package androidx.compose.ui.node

import androidx.compose.runtime.Applier

class h1 private constructor(private val real: Applier<Any?>) : Applier<Any?> by real {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun of(applier: Applier<*>): h1 = h1(applier as Applier<Any?>)
    }
}

// Stand-in for the obfuscated name androidx.compose.runtime.J0_2: the recompose scope (RecomposeScopeImpl)
// that endRestartGroup gives lowered code, whose field d takes the restart lambda (the inlined
// ScopeUpdateScope.updateScope). Part of the Compose bridge: it registers itself with the real scope, and when
// the runtime recomposes the scope it hands the restart lambda in d a composer that lowered code can cast.
package androidx.compose.runtime

class J0_2 internal constructor(scope: ScopeUpdateScope) {
    /** The restart lambda: invoked with the composer and the changed flags, like RecomposeScopeImpl's block. */
    @JvmField
    var d: Function2<*, *, *>? = null

    init {
        scope.updateScope { composer, changed ->
            @Suppress("UNCHECKED_CAST")
            val block = (d ?: error("Invalid restart scope")) as Function2<Any?, Any?, Any?>
            block.invoke(t_2.of(composer), changed)
        }
    }
}

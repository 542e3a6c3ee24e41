package androidx.compose.animation.core

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Not animation: DisposableEffect results that R8 merged under this name, chosen by [id]. Id 12 is
 * the end of the app's lifecycle effect (LifecycleEffect): leaving the composition removes the
 * observer in [extra] from the lifecycle of the owner in [owner].
 */
class M(private val owner: Any?, private val id: Int, private val extra: Any?) : DisposableEffectResult {
    override fun dispose() {
        (owner as LifecycleOwner).lifecycle.removeObserver(extra as LifecycleObserver)
    }
}

// Stand-in for the obfuscated name androidx.compose.animation.core.C0_2: updateTransition's DisposableEffect, which
// tells the transition when it leaves the composition. Part of the Compose bridge.
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.functions.Function1;

public final class C0_2 implements Function1<DisposableEffectScope, DisposableEffectResult> {
    private final x0_2 transition;

    public C0_2(x0_2 transition) {
        this.transition = transition;
    }

    @Override
    public DisposableEffectResult invoke(DisposableEffectScope scope) {
        return () -> transition.real.onDisposed$animation_core_release();
    }
}

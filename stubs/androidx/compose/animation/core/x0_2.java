// Stand-in for the obfuscated name androidx.compose.animation.core.x0_2: Transition, as inlined updateTransition
// makes and drives it (a = animateTo, c() = currentState, d = the target state). Part of the Compose bridge: real
// is the real Transition, which the animation stand-ins hand on.
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class x0_2 {
    public final Transition real;

    /** The target state, read through the real transition (a snapshot read). */
    public final State<Object> d;

    public x0_2(TransitionState transitionState, x0_2 parent, String label) {
        this.real = new Transition(transitionState, parent == null ? null : parent.real, label);
        this.d = () -> real.getTargetState();
    }

    /** animateTo(targetState). */
    public void a(Object targetState, Composer composer, int changed) {
        real.animateTo$animation_core_release(targetState, composer, changed);
    }

    /** currentState. */
    public Object c() {
        return real.getCurrentState();
    }
}

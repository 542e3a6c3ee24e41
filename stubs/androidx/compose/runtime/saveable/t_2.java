// Stand-in for the obfuscated name androidx.compose.runtime.saveable.t_2: LocalSaveableStateRegistry as lowered
// code reads it. Part of the Compose bridge: a is the real composition local.
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class t_2 {
    private t_2() {
    }

    public static final ProvidableCompositionLocal<SaveableStateRegistry> a = SaveableStateRegistryKt.getLocalSaveableStateRegistry();
}

// Stand-in for the obfuscated name androidx.compose.ui.platform.V1_2: LocalInspectionMode as lowered code reads it.
// Part of the Compose bridge: a is the real composition local.
package androidx.compose.ui.platform;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class V1_2 {
    private V1_2() {
    }

    public static final ProvidableCompositionLocal<Boolean> a = InspectionModeKt.getLocalInspectionMode();
}

// Stand-in for the obfuscated name androidx.compose.material.i2_2: material's LocalShapes (the local behind
// MaterialTheme.shapes) as lowered code reads it. Part of the Compose bridge: a is the real composition local.
package androidx.compose.material;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class i2_2 {
    private i2_2() {
    }

    public static final ProvidableCompositionLocal<Shapes> a = ShapesKt.getLocalShapes();
}

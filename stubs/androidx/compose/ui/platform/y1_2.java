// Stand-in for the obfuscated name androidx.compose.ui.platform.y1_2: CompositionLocalsKt's locals as lowered code
// reads them (fields in declaration order: e LocalGraphicsContext, f LocalDensity, l LocalLayoutDirection,
// t LocalProvidableScrollCaptureInProgress). Part of the Compose bridge: each is the real composition local.
package androidx.compose.ui.platform;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.GraphicsContext;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class y1_2 {
    private y1_2() {
    }

    public static final ProvidableCompositionLocal<GraphicsContext> e = CompositionLocalsKt.getLocalGraphicsContext();
    public static final ProvidableCompositionLocal<Density> f = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal<LayoutDirection> l = CompositionLocalsKt.getLocalLayoutDirection();
    public static final ProvidableCompositionLocal<Boolean> t = CompositionLocalsKt.getLocalProvidableScrollCaptureInProgress();
}

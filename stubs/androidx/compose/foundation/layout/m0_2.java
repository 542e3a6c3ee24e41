// Stand-in for the obfuscated name androidx.compose.foundation.layout.m0_2: RowKt.rowMeasurePolicy as lowered
// Row emission calls it. Part of the Compose bridge: hands on to the real function.
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class m0_2 {
    private m0_2() {
    }

    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}

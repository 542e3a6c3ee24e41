// Stand-in for the obfuscated name androidx.compose.foundation.layout.x_2: ColumnKt.columnMeasurePolicy as
// lowered Column emission calls it. Part of the Compose bridge: hands on to the real function.
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class x_2 {
    private x_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}

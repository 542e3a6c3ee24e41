// Stand-in for the obfuscated name androidx.compose.foundation.layout.m_2: BoxKt (maybeCachedBoxMeasurePolicy and
// the content-less Box) as lowered code calls it. Part of the Compose bridge: hands on to the real functions.
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.r_2;

public final class m_2 {
    private m_2() {
    }

    public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static void a(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(r_2.unwrap(modifier), composer, changed);
    }
}

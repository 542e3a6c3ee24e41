// Part of the Compose bridge (no obfuscated name of its own): calls of real @Composable library functions that
// the Kotlin stand-ins hand on to. Java calls a composable's JVM method (its arguments, then the composer and
// the changed flags) directly, which Kotlin code outside a composable cannot.
package androidx.compose;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class BridgeCalls {
    private BridgeCalls() {
    }

    /** Spacer(modifier). */
    public static void spacer(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** The real RowScopeInstance (internal to foundation-layout, public on the JVM). */
    public static RowScope rowScope() {
        return RowScopeInstance.INSTANCE;
    }

    /** The real ColumnScopeInstance. */
    public static ColumnScope columnScope() {
        return ColumnScopeInstance.INSTANCE;
    }

    /** The real BoxScopeInstance. */
    public static BoxScope boxScope() {
        return BoxScopeInstance.INSTANCE;
    }
}

// Stand-in for the obfuscated name androidx.compose.ui.platform.T1_2: InspectableValueKt's NoInspectorInfo as
// lowered code reads it. Part of the Compose bridge: a is the real value.
package androidx.compose.ui.platform;

import kotlin.jvm.functions.Function1;

public final class T1_2 {
    private T1_2() {
    }

    public static final Function1<InspectorInfo, kotlin.Unit> a = InspectableValueKt.getNoInspectorInfo();
}

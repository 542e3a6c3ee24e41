// Stand-in for the obfuscated name androidx.compose.ui.node.p_2: the ComposeUiNode companion (the layout
// node constructor and setters) as lowered node emission reads it. Part of the Compose bridge: each is the
// real member.
package androidx.compose.ui.node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public final class p_2 {
    private p_2() {
    }

    /** ComposeUiNode.Constructor. */
    public static final Function0<?> b = ComposeUiNode.Companion.getConstructor();
    /** SetModifier. */
    public static final Function2 c = ComposeUiNode.Companion.getSetModifier();
    /** SetResolvedCompositionLocals. */
    public static final Function2 d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    /** SetMeasurePolicy. */
    public static final Function2 e = ComposeUiNode.Companion.getSetMeasurePolicy();
    /** SetCompositeKeyHash. */
    public static final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();
}

// Stand-in for the obfuscated name androidx.compose.ui.node.q: the ComposeUiNode companion holder (h), which older
// lowered node emission reads before the node constructor. Part of the Compose bridge: h is the real companion
// (ComposeUiNode is internal to compose-ui, so the field is typed Object).
package androidx.compose.ui.node;

public final class q {
    private q() {
    }

    public static final Object h = ComposeUiNode.Companion;
}

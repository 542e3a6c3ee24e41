// Stand-in for the obfuscated name androidx.compose.ui.node.H_2: the type of ComposeUiNode.Constructor, the layout
// node factory, as lowered code names it. Part of the Compose bridge: the name stands for a function type that the
// real constructor is (ComposeUiNode itself is internal to compose-ui).
package androidx.compose.ui.node

typealias H_2 = () -> Any?

// Stand-in for the obfuscated name androidx.compose.ui.graphics.vector.J_2: VectorGroup, as inlined
// GroupParams.asVectorGroup makes it. Part of the Compose bridge: the name stands for the real class.
package androidx.compose.ui.graphics.vector

typealias J_2 = VectorGroup

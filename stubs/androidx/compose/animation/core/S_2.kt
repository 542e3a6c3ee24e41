// Stand-in for the obfuscated name androidx.compose.animation.core.S_2: MutableTransitionState, made by inlined
// updateTransition. Part of the Compose bridge: the name stands for the real class.
package androidx.compose.animation.core

typealias S_2<S> = MutableTransitionState<S>

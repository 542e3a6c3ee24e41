// Stand-in for the obfuscated name androidx.compose.runtime.T_2: DerivedSnapshotState, made by inlined
// derivedStateOf(policy) { … }. Part of the Compose bridge: hands every read on to a real derived state made by
// derivedStateOf with the real policy.
package androidx.compose.runtime

class T_2<T>(calculation: () -> T, policy: SnapshotMutationPolicy<*>) :
    State<T> by derivedStateOf(
        @Suppress("UNCHECKED_CAST")
        ((if (policy is j0_2) policy.real else policy) as SnapshotMutationPolicy<T>),
        calculation,
    )

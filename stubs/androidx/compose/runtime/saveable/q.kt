// Stand-in for the obfuscated name androidx.compose.runtime.saveable.q: SaveableStateRegistry as lowered code
// names it (a type only). Part of the Compose bridge: the name stands for the real interface.
package androidx.compose.runtime.saveable

typealias q = SaveableStateRegistry

// Stand-in for the obfuscated name androidx.compose.foundation.gestures.q0_2: the Orientation enum as lowered code
// names it (q0_2.Vertical, q0_2.Horizontal). Part of the Compose bridge: the name stands for the real enum.
package androidx.compose.foundation.gestures

typealias q0_2 = Orientation

// Stand-in for the obfuscated name androidx.compose.ui.graphics.p_2: a Brush as lowered code holds it. Part of the
// Compose bridge: lowered code holds a real Brush (q) or an X_2 (SolidColor from a packed colour, which cannot be a
// Brush subclass outside the library), so the name stands for any value, and the stand-ins that take a brush hand
// on the real one (X_2.real).
package androidx.compose.ui.graphics

typealias p_2 = Any

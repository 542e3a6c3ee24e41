// Stand-in for the obfuscated name androidx.compose.ui.text.e_2: AnnotatedString.Range (a = item, b = start,
// c = end) as lowered code reads the annotations of a g_2. Part of the Compose bridge.
package androidx.compose.ui.text

class e_2(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Int)

// Stand-in for the obfuscated name androidx.compose.ui.text.c_2: AnnotatedString.Builder's MutableRange (item,
// start, end, tag) as lowered code makes it, c_2(item, start, end, mask); a set mask bit (4 end, 8 tag) leaves that
// argument at its default (end open, tag ""). Part of the Compose bridge: d_2 turns the ranges into the real
// AnnotatedString's styles.
package androidx.compose.ui.text

class c_2(@JvmField val item: Any?, @JvmField val start: Int, end: Int, mask: Int) {
    @JvmField
    var end: Int = if (mask and 4 != 0) Int.MIN_VALUE else end

    @JvmField
    val tag: String = ""
}

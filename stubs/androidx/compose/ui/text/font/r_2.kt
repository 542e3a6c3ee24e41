// Stand-in for the obfuscated name androidx.compose.ui.text.font.r_2: two FontWeight companion constants as
// lowered code reads them (u declared before v). Part of the Compose bridge. Which two weights they are is not
// certain from the code; the app's own source uses Medium and SemiBold for the same kinds of text (titles,
// names, dial input), so u = Medium and v = SemiBold.
package androidx.compose.ui.text.font

object r_2 {
    @JvmField
    val u: FontWeight = FontWeight.Medium

    @JvmField
    val v: FontWeight = FontWeight.SemiBold
}

// Stand-in for the obfuscated name androidx.compose.ui.focus.y_2: FocusRequester as lowered code holds it, with
// b = requestFocus. Part of the Compose bridge: hands on to a real FocusRequester (real), which the modifier
// that attaches it (focusRequester) takes.
package androidx.compose.ui.focus

class y_2 {
    @JvmField
    val real = FocusRequester()

    /** requestFocus(). */
    fun b() = real.requestFocus()
}

// androidx.activity.compose.b_2: the class R8 merged several DisposableEffect onDispose results into, chosen by
// an id. The app's one use is id 9, the caller-details sheet effect of ComposeContentLambda2 (kind 1): the
// effect opens the sheet and keeps it on the query, and when the effect leaves the composition its result
// dismisses that sheet.
package androidx.activity.compose

import androidx.compose.runtime.DisposableEffectResult
import com.zoho.zcaller.ui.ScreenItemRenderer

class b_2(private val owner: Any?, private val id: Int) : DisposableEffectResult {
    override fun dispose() {
        when (id) {
            9 -> (owner as ScreenItemRenderer).dialog?.dismiss()
        }
    }
}

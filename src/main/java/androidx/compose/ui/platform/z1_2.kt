package androidx.compose.ui.platform

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem
import communicator.MLRecyclerViewCommunicator

/**
 * Compose's ViewCompositionStrategy.DisposeOnLifecycleDestroyed (id 1) and several of the app's small
 * holder classes that R8 merged with it under this name: [u] holds what each one was made with
 * (the click callback of a contact list, id 15; the chrome-tab activity, id 12; the view whose soft
 * keyboard an insets controller drives). Their owners read [u] themselves. The contact list's click
 * holder (id 15) is the menu list's communicator: a tapped row or grid cell goes to the callback in [u].
 */
class z1_2(@JvmField val u: Any?, @JvmField val id: Int) : ViewCompositionStrategy, MLRecyclerViewCommunicator {

    /** The soft-keyboard holder of an insets controller: the view it works on. */
    constructor(view: View) : this(view, 0)

    /** id 1: disposes the composition when the lifecycle in [u] is destroyed. */
    override fun installFor(view: AbstractComposeView): () -> Unit =
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(u as Lifecycle).installFor(view)

    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(item: MLSingleItem) = (u as (MLSingleItem.MLTextItem) -> Unit).invoke(item.toTextItem())
}

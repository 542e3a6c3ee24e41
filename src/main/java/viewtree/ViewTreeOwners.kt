package viewtree

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/** Attaches owners to a view tree that Compose content inside it looks up. */
object ViewTreeOwners {
    /** The saved-state registry owner of [view]'s tree (the dialog's container). */
    @JvmStatic
    fun setOwner(view: View, owner: SavedStateRegistryOwner) {
        view.setViewTreeSavedStateRegistryOwner(owner)
    }
}

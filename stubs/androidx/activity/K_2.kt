// Stand-in for the obfuscated name androidx.activity.K_2: the step of ViewTreeOnBackPressedDispatcherOwner's
// search that reads the owner set on one view (its view-tree tag), as the lowered BackHandler walks the tree.
package androidx.activity

import android.view.View

class K_2 private constructor() : (View) -> OnBackPressedDispatcherOwner? {
    override fun invoke(view: View): OnBackPressedDispatcherOwner? =
        view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner

    companion object {
        @JvmField
        val INSTANCE = K_2()
    }
}

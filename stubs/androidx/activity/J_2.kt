// Stand-in for the obfuscated name androidx.activity.J_2: the step of ViewTreeOnBackPressedDispatcherOwner's
// search from a view to its parent view (null at the top of the tree), as the lowered BackHandler walks it.
package androidx.activity

import android.view.View

class J_2 private constructor() : (View) -> View? {
    override fun invoke(view: View): View? = view.parent as? View

    companion object {
        @JvmField
        val INSTANCE = J_2()
    }
}

// Stand-in for the obfuscated name androidx.lifecycle.a0_2: lifecycle's ViewTreeLifecycleOwner facade;
// m(view, owner) is ViewTreeLifecycleOwner.set, handed on to the real library.
package androidx.lifecycle

object a0_2 {
    @JvmStatic
    fun m(view: android.view.View, owner: LifecycleOwner) {
        view.setViewTreeLifecycleOwner(owner)
    }
}

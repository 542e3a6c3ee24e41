// Stand-in for the obfuscated name androidx.compose.runtime.saveable.p_2: SaveableStateRegistry.Entry as lowered
// code implements it, with l = unregister. Part of the Compose bridge: an implementation of p_2 is a real Entry
// whose unregister runs its l.
package androidx.compose.runtime.saveable

interface p_2 : SaveableStateRegistry.Entry {
    /** unregister(). */
    fun l()

    override fun unregister() = l()
}

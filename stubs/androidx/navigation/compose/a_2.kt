// Stand-in for the obfuscated name androidx.navigation.compose.a_2: the view model that keeps one id per back-stack
// entry (b) as the key of its saveable state, and a weak reference to the state holder (c) whose state for that
// key is removed when the entry's view models are cleared. Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.SavedStateHandle
import java.lang.ref.WeakReference
import java.util.UUID

class a_2(handle: SavedStateHandle) : androidx.lifecycle.h0_2() {
    @JvmField
    val b: UUID = handle.get<UUID>(ID_KEY) ?: UUID.randomUUID().also { handle[ID_KEY] = it }

    @JvmField
    var c: WeakReference<SaveableStateHolder>? = null

    override fun onCleared() {
        super.onCleared()
        c?.get()?.removeState(b)
        c?.clear()
    }

    private companion object {
        const val ID_KEY = "SaveableStateHolder_BackStackEntryKey"
    }
}

// Stand-in for the obfuscated name androidx.navigation.compose.C_2: NavHost's AnimatedContent contentKey lambda,
// which keys each back-stack entry's content by the entry's id. Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose

import androidx.navigation.NavBackStackEntry

class C_2 private constructor() : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? = (entry as NavBackStackEntry).id

    companion object {
        @JvmField
        val INSTANCE = C_2()
    }
}

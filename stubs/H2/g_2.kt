// Stand-in for the obfuscated name H2.g_2: Play in-app update's context module, which holds the application
// context that the component (M3.d_2) builds its manager from. The byte is the tag R8 added to tell merged
// constructors apart; it carries nothing.
package H2

import android.content.Context

class g_2(@JvmField val context: Context, @Suppress("UNUSED_PARAMETER") tag: Byte)

// Stand-in for the obfuscated name androidx.compose.ui.platform.a2_2: NestedScrollInteropConnection(view), the
// connection that rememberNestedScrollInteropConnection makes. Part of the Compose bridge: hands every
// NestedScrollConnection call on to the real connection for the view.
package androidx.compose.ui.platform

import android.view.View
import androidx.compose.BridgeCalls
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

class a2_2(view: View) : NestedScrollConnection by BridgeCalls.nestedScrollInteropConnection(view)

// Stand-in for the obfuscated name P3.b_2: Play Core's service connection to a Play Store service (the review
// service, by its bind intent). The real one binds when a request first needs it; there is no Play Store on this
// machine, so this one keeps what it was given and binds nothing.
package P3

import android.content.Context
import android.content.Intent

class b_2(
    @JvmField val context: Context,
    @JvmField val logger: c_2,
    @JvmField val intent: Intent,
)

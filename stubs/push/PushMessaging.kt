// Stand-in for the push messaging service (an FCM-like token service), which cannot run here: no
// push service reaches a device under Robolectric, and the app bundles no push library. It does
// what the analytics SDK's push module needs of it: it hands the app its push token, one random
// token per app install (kept in the app's own preferences), as a push service issues one
// registration token per app instance. It delivers no messages.
package push

import android.content.Context
import java.util.UUID

object PushMessaging {
    /** This install's push token, made on first use. */
    fun token(context: Context): String {
        val preferences = context.getSharedPreferences("push_messaging", Context.MODE_PRIVATE)
        return preferences.getString("token", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("token", it).apply() }
    }

    /** Hands the token to [onNewToken], as the service does once the app has one. */
    fun requestToken(context: Context, onNewToken: (String) -> Unit) = onNewToken(token(context))
}

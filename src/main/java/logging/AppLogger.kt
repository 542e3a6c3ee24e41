package logging

import android.util.Log
import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.apptics.common.UpdateUserCoroutine
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.zcaller.BraraLix
import kotlinx.coroutines.launch

/**
 * The app's log: after a sign-in (TokenFetchListener) it is told who the user is, so the lines it
 * writes name that user, and the analytics SDK registers that user.
 */
object AppLogger {

    /** The ZUID of the signed-in user, or null before a sign-in. */
    var userId: String? = null
        private set

    /** Takes the stored ZUID, or the signed-in account's when none is stored yet, and sets it as the analytics SDK's user. */
    fun setUserId() {
        userId = BraraLix.prefs.getString("ZUID", null) ?: C0_2.l?.A
        Log.i("AppLogger", "user id set: $userId")
        userId?.let { AppticsCoreUtils.scopeRef.launch { UpdateUserCoroutine(it, null) } }
    }
}

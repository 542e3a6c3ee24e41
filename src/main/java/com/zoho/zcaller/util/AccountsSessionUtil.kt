package com.zoho.zcaller.util

import com.zoho.zcaller.repository.isBetaVersion
import app.analytics2.ActionInfo
import app.ui.actions.CallbackAction
import analytics.DefaultAction
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.text.L0_2
import com.zoho.accounts.zohoaccounts.B_2
import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.R
import java.util.concurrent.ArrayBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AccountsSessionUtil {

    /** The session object itself, as the network and sign-in callers name it. */
    val instance: AccountsSessionUtil get() = this

    var resetDone: Boolean = false

    var inProgress: Boolean = false

    val syncQueue: ArrayBlockingQueue<Any> = ArrayBlockingQueue(1, true)

    fun accountsClientFor(context: AccountsSessionUtil): B_2 =
        B_2.a.i(ApplicationClass.instance)

    fun isUserSignedIn(): Boolean = accountsClientFor(this).A()

    /**
     * The exception is thrown only so a stack trace can be logged. The data clear then runs on an
     * IO coroutine and reports to k.
     */
    fun runDebugReset(k: (Boolean) -> Unit) {
        try {
            throw Exception("DebugException")
        } catch (e: Exception) {
            // stack traces are printed on beta builds only
            if ("1.1".contains("beta")) e.printStackTrace()
            CoroutineScope(Dispatchers.IO).launch {
                ClearAppDataAction(k).invoke()
            }
        }
    }

    /**
     * The toast is posted to the main thread, but k is called at once with false on the current
     * thread.
     */
    fun failWithMessage(k: (Boolean) -> Unit) {
        val text = ApplicationClass.instance.getString(R.string.unable_to_secure_your_connection)
        Handler(Looper.getMainLooper()).post { CallHelper.showToast(text) }
        k.invoke(false)
    }

    /**
     * Signs the user out: signed in, the sign-in SDK signs the account out and the app's data is
     * then cleared (L0_2); signed out, the data is cleared once (until resetDone is set).
     * Only one sign-out runs at a time. A call made while inProgress is set returns without
     * calling k. The wrapped callback (CallbackAction 9) clears inProgress and reports the
     * sign-out's outcome with its source before passing the result on.
     */
    @Synchronized
    fun authenticate(source: ActionInfo, k: (Boolean) -> Unit) {
        if (inProgress) return
        inProgress = true
        val action: (Boolean) -> Unit = { success -> CallbackAction(source, 9, k).invoke(success) }
        try {
            if (isUserSignedIn()) {
                val accounts = accountsClientFor(this)
                val acc = C0_2.l
                if (acc != null) (accounts as C0_2).j0(acc, L0_2(action)) else action.invoke(false)
            } else if (!resetDone) {
                runDebugReset(action)
            } else {
                action.invoke(true)
            }
        } catch (e: Exception) {
            if (PermissionUtils.callsAndMessagesCustomization.isBetaVersion) e.printStackTrace()
            failWithMessage(action)
        }
    }

    fun authenticateWith(tag: String, message: String) {
        authenticate(DefaultAction) { success ->
            if (!success) Log.w(tag, message)
        }
    }
}

package app.runtime

import com.zoho.zcaller.incall.CallManager

/**
 * Posted by CallStateProcessor to the main thread when a call starts ringing or is dialled
 * (kind 1), after it has set CallManager.isActive: repeat broadcasts for the same call are
 * skipped until the main thread has run it, and running it clears the flag for the next call.
 */
class StateRunnable(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> CallManager.isActive = false
        }
    }
}

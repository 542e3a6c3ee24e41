package com.zoho.zcaller.incall

import androidx.activity.ComponentActivity

/**
 * A click action bound to an activity. Kind 1 is the top bar's navigation icon, which goes back
 * the way the system back button does.
 */
class ActivityAction(private val activity: ComponentActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}

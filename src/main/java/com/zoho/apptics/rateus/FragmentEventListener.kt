/*
 * Registers a fragment's canonical class name as a screen with AppticsInAppRatings for every event
 * code; fragments with no canonical name are skipped.
 */
package com.zoho.apptics.rateus

import androidx.fragment.app.Fragment
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.lifecycle.FragmentLifecycleListener

internal class FragmentEventListener : FragmentLifecycleListener {
    override fun onFragmentEvent(fragment: Fragment, event: Int) {
        fragment::class.java.canonicalName?.let {
            AppticsUtils.log()
            with(AppticsInAppRatings) {
                registerScreen(screenName = it)
            }
        }
    }
}

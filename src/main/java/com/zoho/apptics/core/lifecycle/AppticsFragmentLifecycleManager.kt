package com.zoho.apptics.core.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Hands each fragment's resume and pause to the modules' fragment listeners, with the same codes
 * as the activity events (1 resumed, 2 paused).
 */
internal class AppticsFragmentLifecycleManager(
    private val manager: AppLifecycleManager,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        AppLifecycleManager.notifyFragmentEvent(f, ActivityLifecycleEvent.RESUME.code)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        AppLifecycleManager.notifyFragmentEvent(f, ActivityLifecycleEvent.PAUSED.code)
    }
}

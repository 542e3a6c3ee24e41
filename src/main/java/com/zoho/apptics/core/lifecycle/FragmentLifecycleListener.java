package com.zoho.apptics.core.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * Callback that receives a fragment together with an integer event code.
 */
public interface FragmentLifecycleListener {
    void onFragmentEvent(Fragment fragment, int i);
}

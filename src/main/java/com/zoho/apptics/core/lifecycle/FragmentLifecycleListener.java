package com.zoho.apptics.core.lifecycle;

import androidx.fragment.app.K_2;

public interface FragmentLifecycleListener {
    /**
     * The int code identifies the event for the given fragment.
     */
    void onFragmentEvent(K_2 fragment, int i);
}

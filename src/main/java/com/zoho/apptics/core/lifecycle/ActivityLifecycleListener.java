package com.zoho.apptics.core.lifecycle;

import android.app.Activity;

/**
 * Callback that receives an activity together with an integer event code.
 */
public interface ActivityLifecycleListener {
    void onActivityEvent(Activity activity, int i);
}

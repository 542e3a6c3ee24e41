package com.zoho.apptics.core.lifecycle;

/**
 * Callback that receives a single integer event code.
 */
public interface ActivityCodeListener {
    void onEvent(int i);
}

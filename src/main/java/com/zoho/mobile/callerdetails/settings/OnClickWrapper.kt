/*
 * Wraps a no-argument callback, and invoking the wrapper simply forwards to it.
 */
package com.zoho.mobile.callerdetails.settings

class OnClickWrapper(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        this.onClick.invoke()
    }
}

/*
 * Calls the wrapped click callback each time it is invoked.
 */
package com.zoho.mobile.callerdetails.settings

class ClickForwarder(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}

/*
 * Wraps a click callback and calls it unchanged on each invoke.
 */
package com.zoho.mobile.callerdetails.ui.compose

private class ClickForwarder(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}

/*
 * Stateless Boolean supplier returning true, used as the default AlertButton click listener.
 */
package com.zoho.mobile.callerdetails.ui.compose

object AlwaysTrueSupplier : () -> Boolean {
    override fun invoke() = true
}

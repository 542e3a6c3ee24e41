/*
 * Suspending helper that calls b() once on the supplied focus requester.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.ui.focus.y_2

suspend internal fun RequestFocusEffect(focusRequester: y_2) {
    focusRequester.b()
}

/*
 * Composable lambda that only renders the delay-issue screen's PlaceholderContent, so that content
 * can be passed where a lambda is expected.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.runtime.Composable

internal class RecomposeCallLogDelayIssueScreen(private val screen: CallLogDelayIssueScreen) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        screen.PlaceholderContent()
    }
}
